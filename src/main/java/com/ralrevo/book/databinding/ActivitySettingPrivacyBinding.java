/*
 * Binds the privacy settings layout's root and its iv_back view, the one child checked. Both
 * inflate overloads delegate to bind, which throws a NullPointerException naming iv_back when the
 * layout lacks it and a ClassCastException when the root is not a ConstraintLayout.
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

/**
 * The privacy settings page, which has only a back button.
 */
public final class ActivitySettingPrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ivBack;

  /**
   * Takes views that are already found and does not check them, so callers other than bind must
   * pass the right ones.
   */
  public ActivitySettingPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root; with attachToParent
    // set, the root is then added as parent's last child.
    View root = inflater.inflate(R.layout.activity_setting_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingPrivacyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    missingId: {
      id = R.id.iv_back;
      // The lookup searches below rootView, so an iv_back id on the root itself does not count.
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new ActivitySettingPrivacyBinding((ConstraintLayout) rootView, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
