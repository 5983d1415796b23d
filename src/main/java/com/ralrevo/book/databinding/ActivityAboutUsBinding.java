/*
 * View binding for the about page: inflate builds the layout and bind looks up six required
 * children by id, then wraps them with the root. A missing child ends bind with a
 * NullPointerException that names the resource, so a binding only exists with every field filled.
 * The fields are final and set once in the constructor.
 */
package com.ralrevo.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevo.book.R;
import com.ralrevo.book.widget.ItemLayout;

/**
 * The about page: back, version, QQ group, agreement and privacy rows, and the new-version hint.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ItemLayout itemAgreement;

  @NonNull
  public final ItemLayout itemPrivacy;

  @NonNull
  public final ItemLayout itemQqGroup;

  @NonNull
  public final ItemLayout itemVersion;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView newVersionHint;

  /**
   * Checks nothing itself; bind is the path that finds each child before calling it.
   */
  public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemLayout itemAgreement, @NonNull ItemLayout itemPrivacy,
      @NonNull ItemLayout itemQqGroup, @NonNull ItemLayout itemVersion, @NonNull TextView back,
      @NonNull TextView newVersionHint) {
    this.rootView = rootView;
    this.itemAgreement = itemAgreement;
    this.itemPrivacy = itemPrivacy;
    this.itemQqGroup = itemQqGroup;
    this.itemVersion = itemVersion;
    this.back = back;
    this.newVersionHint = newVersionHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params, and nothing is attached;
    // setContentView then places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    // A break leaves this labeled block before the return, and id still holds the last id tried,
    // so the lines after the block report exactly the child that was missing.
    missingId: {
      id = R.id.il_agreement;
      // findChildViewById searches the root's descendants, so the children may sit at any depth,
      // not only directly under the root.
      ItemLayout itemAgreement = ViewBindings.findChildViewById(rootView, id);
      if (itemAgreement == null) {
        break missingId;
      }

      id = R.id.il_privacy;
      ItemLayout itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.il_qq_group;
      ItemLayout itemQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemQqGroup == null) {
        break missingId;
      }

      id = R.id.il_version;
      ItemLayout itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_update_tip;
      TextView newVersionHint = ViewBindings.findChildViewById(rootView, id);
      if (newVersionHint == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, itemAgreement, itemPrivacy,
          itemQqGroup, itemVersion, back, newVersionHint);
    }
    // getResourceName gives the full package:type/entry form, e.g. a missing version row is
    // reported as ending in id/il_version rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout that lacks a required id fails as soon as the screen
    // inflates rather than when the field is later used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
