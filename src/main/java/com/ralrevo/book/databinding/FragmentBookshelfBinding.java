/*
 * Wraps the bookshelf fragment layout so its root and five children can be reached as typed fields
 * instead of repeated ID lookups. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated view to bind directly. bind
 * resolves every child before it constructs the object, so an instance returned by bind holds no
 * null child. A missing child aborts with an exception instead of producing a partial binding.
 */
package com.ralrevo.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevo.book.R;

public final class FragmentBookshelfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final RecyclerView rvBookShelf;

  @NonNull
  public final AppCompatImageView titleView;

  public FragmentBookshelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivSearch, @NonNull RecyclerView rvBookShelf,
      @NonNull AppCompatImageView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.rvBookShelf = rvBookShelf;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; this is the same as the three-argument form called with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attachment
    // is left false here because LayoutInflater would otherwise return the parent rather than the
    // new root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_bookshelf, parent, false);
    // Attachment is done by hand after inflation, so passing true requires a non-null parent, or
    // addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      // findChildViewById returns null instead of throwing when no child has the ID, which is what
      // lets each step branch to the error path.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rvBookShelf;
      RecyclerView rvBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (rvBookShelf == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatImageView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBookshelfBinding((ConstraintLayout) rootView, imageView, ivMore, ivSearch,
          rvBookShelf, titleView);
    }
    // Reached only through a break, with id still holding the ID that failed. For example, if
    // ivSearch is absent, id equals R.id.ivSearch and the message ends with a resource name in
    // package:type/entry form, such as ...:id/ivSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
