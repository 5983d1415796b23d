/*
 * Binds the recommendation item layout, giving typed fields for a ConstraintLayout root, a
 * GridLayout, four image slots and four text views. inflate builds the view tree from
 * item_book_recommend and hands it to bind. bind looks up all nine children in a fixed order
 * before constructing. The first child that cannot be found ends the process with a
 * NullPointerException carrying its resource name.
 */
package com.ralrevo.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevo.book.R;

public final class ItemBookRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GridLayout grid;

  @NonNull
  public final AppCompatImageView pos1Image;

  @NonNull
  public final AppCompatImageView pos2Image;

  @NonNull
  public final AppCompatImageView pos3Image;

  @NonNull
  public final AppCompatImageView pos4Image;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  @NonNull
  public final TextView title;

  /**
   * Accepts the nine children plus the root in the same order bind resolves them; the constructor
   * does no checking of its own.
   */
  public ItemBookRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull GridLayout grid,
      @NonNull AppCompatImageView pos1Image, @NonNull AppCompatImageView pos2Image,
      @NonNull AppCompatImageView pos3Image, @NonNull AppCompatImageView pos4Image,
      @NonNull TextView tip1, @NonNull TextView tip2, @NonNull TextView tip3,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.grid = grid;
    this.pos1Image = pos1Image;
    this.pos2Image = pos2Image;
    this.pos3Image = pos3Image;
    this.pos4Image = pos4Image;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view unattached so bind receives the item root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_book_recommend, parent, false);
    // Attaching by hand requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    missingId: {
      // The grid is resolved first; a layout without gl_main is reported as such even if other
      // children are missing too.
      id = R.id.gl_main;
      GridLayout grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      // The four image slots are resolved in numeric order, ivPos1 through ivPos4, so a gap
      // reports the lowest-numbered missing slot; for example, with ivPos2 and ivPos4 absent, the
      // error names ivPos2.
      id = R.id.ivPos1;
      AppCompatImageView pos1Image = ViewBindings.findChildViewById(rootView, id);
      if (pos1Image == null) {
        break missingId;
      }

      id = R.id.ivPos2;
      AppCompatImageView pos2Image = ViewBindings.findChildViewById(rootView, id);
      if (pos2Image == null) {
        break missingId;
      }

      id = R.id.ivPos3;
      AppCompatImageView pos3Image = ViewBindings.findChildViewById(rootView, id);
      if (pos3Image == null) {
        break missingId;
      }

      id = R.id.ivPos4;
      AppCompatImageView pos4Image = ViewBindings.findChildViewById(rootView, id);
      if (pos4Image == null) {
        break missingId;
      }

      // The tip text views follow the images, so a missing tip is reported only if the grid and
      // all four images were found.
      id = R.id.tvTip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tvTip3;
      TextView tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemBookRecommendBinding((ConstraintLayout) rootView, grid, pos1Image, pos2Image,
          pos3Image, pos4Image, tip1, tip2, tip3, title);
    }
    // id still holds the failing lookup's ID, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
