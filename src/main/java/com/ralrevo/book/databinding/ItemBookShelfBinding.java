/*
 * Binds a bookshelf item layout with a ConstraintLayout root, two images and three text views,
 * which are the same children as the edit item minus its check box. inflate builds the view from
 * item_book_shelf and passes it to bind. bind resolves each child in order and either returns a
 * complete binding or throws a NullPointerException naming the first absent child.
 */
package com.ralrevo.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevo.book.R;

public final class ItemBookShelfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  public ItemBookShelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView updateIcon,
      @NonNull TextView readTip, @NonNull TextView title, @NonNull TextView updateTip) {
    this.rootView = rootView;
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
  public static ItemBookShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attach stays false so the returned view is this
    // item's root.
    View root = inflater.inflate(R.layout.item_book_shelf, parent, false);
    // When attachToParent is true, the parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookShelfBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    missingId: {
      // The cover image is checked first, so if several children are absent, the message names
      // ivCoverImg.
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

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemBookShelfBinding((ConstraintLayout) rootView, coverImage, updateIcon, readTip,
          title, updateTip);
    }
    // Runs only after a break; for example, a missing tvUpdateTip leaves id at R.id.tvUpdateTip,
    // and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
