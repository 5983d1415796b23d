/*
 * Binds the item_book_empty layout, exposing its ConstraintLayout root and one image child found
 * under R.id.ivAdd. inflate creates the view and passes it to bind, which throws a
 * NullPointerException naming ivAdd if that child is absent.
 */
package com.ralrevo.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevo.book.R;

public final class ItemBookEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addIcon;

  public ItemBookEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addIcon) {
    this.rootView = rootView;
    this.addIcon = addIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.item_book_empty, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookEmptyBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it stays in scope after the break, where it
    // names the view that was not found.
    int id;
    missingId: {
      id = R.id.ivAdd;
      AppCompatImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      // Casts the root, which throws if the layout's root is not a ConstraintLayout.
      return new ItemBookEmptyBinding((ConstraintLayout) rootView, addIcon);
    }
    // With a single child, this path runs only when ivAdd is absent, so the message always names
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
