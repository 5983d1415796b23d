/*
 * Gives typed access to an editable book item: a ConstraintLayout root holding a CheckBox, two
 * images and three text views. The item is built either by inflate, which inflates item_book_edit
 * and calls bind, or by calling bind directly on an existing view. bind resolves all six children
 * before constructing, and throws a NullPointerException naming the first absent child. Unlike the
 * fragment bindings, there is no one-argument inflate, so callers must state the parent and
 * attachment explicitly.
 */
package com.ralrevo.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevo.book.R;

public final class ItemBookEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView updateIcon;

  @NonNull
  public final TextView readTip;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updateTip;

  /**
   * Stores the given views without checking them; bind is the path that guarantees none are null.
   */
  public ItemBookEditBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView updateIcon,
      @NonNull TextView readTip, @NonNull TextView title, @NonNull TextView updateTip) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.coverImage = coverImage;
    this.updateIcon = updateIcon;
    this.readTip = readTip;
    this.title = title;
    this.updateTip = updateTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the row get layout params that fit its container
    // while still returning the row's own root.
    View root = inflater.inflate(R.layout.item_book_edit, parent, false);
    // Attaching with a null parent fails here, so true requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    missingId: {
      // The check box is looked up first, so a layout missing it reports R.id.checkBox even if
      // later children are also absent.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivCoverImg;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ivUpdate;
      AppCompatImageView updateIcon = ViewBindings.findChildViewById(rootView, id);
      if (updateIcon == null) {
        break missingId;
      }

      id = R.id.tvReadTip;
      TextView readTip = ViewBindings.findChildViewById(rootView, id);
      if (readTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvUpdateTip;
      TextView updateTip = ViewBindings.findChildViewById(rootView, id);
      if (updateTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ItemBookEditBinding((ConstraintLayout) rootView, checkBox, coverImage, updateIcon,
          readTip, title, updateTip);
    }
    // Only reached by a break; id then holds the last ID assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
