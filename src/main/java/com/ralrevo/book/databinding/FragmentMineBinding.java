/*
 * Wraps the "mine" fragment layout, giving typed access to its ConstraintLayout root and ten
 * children, among them a GridView, five ItemLayout rows, an avatar image, a LinearLayout and a
 * TextView. Both inflate overloads funnel into bind, which resolves every child by ID before the
 * constructor runs. Any absent child stops construction with a NullPointerException naming that
 * child's resource, so a binding obtained this way is fully populated.
 */
package com.ralrevo.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevo.book.R;
import com.ralrevo.book.widget.ItemLayout;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final GridView subMenu;

  @NonNull
  public final ItemLayout about;

  @NonNull
  public final ItemLayout agreement;

  @NonNull
  public final ItemLayout history;

  @NonNull
  public final ItemLayout privacy;

  @NonNull
  public final ItemLayout settings;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nickname;

  /**
   * Takes views that are already resolved and checks none of them, so a caller using this
   * constructor directly must supply the root and all ten children itself.
   */
  public FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull GridView subMenu, @NonNull ItemLayout about,
      @NonNull ItemLayout agreement, @NonNull ItemLayout history, @NonNull ItemLayout privacy,
      @NonNull ItemLayout settings, @NonNull AppCompatImageView avatar,
      @NonNull LinearLayout container, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.subMenu = subMenu;
    this.about = about;
    this.agreement = agreement;
    this.history = history;
    this.privacy = privacy;
    this.settings = settings;
    this.avatar = avatar;
    this.container = container;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root receives no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false in the inflater call so the returned view is the new root, not the
    // parent; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When true, the parent must be non-null, because the root is added to it manually before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several children are missing, only the first in this
      // sequence is reported, starting with R.id.appCompatImageView.
      id = R.id.appCompatImageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.gvSubMenu;
      GridView subMenu = ViewBindings.findChildViewById(rootView, id);
      if (subMenu == null) {
        break missingId;
      }

      id = R.id.il_about;
      ItemLayout about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.il_agreement;
      ItemLayout agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.il_history;
      ItemLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.il_privacy;
      ItemLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      // The settings field is looked up under R.id.il_set, so the field and ID names differ here.
      id = R.id.il_set;
      ItemLayout settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The container field comes from R.id.llConTwo.
      id = R.id.llConTwo;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, imageView, subMenu, about,
          agreement, history, privacy, settings, avatar, container, nickname);
    }
    // id keeps the value assigned just before the failing lookup; if tv_nickname were the only
    // absent child, every earlier step would pass and the message would name the tv_nickname
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
