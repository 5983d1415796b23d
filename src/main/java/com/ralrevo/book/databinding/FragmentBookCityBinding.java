/*
 * Binds the book city tab layout's root and the novel_container frame, its only required child.
 * Both inflate overloads delegate to bind, which throws a NullPointerException naming
 * novel_container if the layout lacks it and a ClassCastException if the root is not a
 * ConstraintLayout.
 */
package com.ralrevo.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevo.book.R;

/**
 * The book city tab; the novel feed view is added to novelContainer.
 */
public final class FragmentBookCityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Because it is a FrameLayout, views added to it are stacked over one another unless they are
   * given other params.
   */
  @NonNull
  public final FrameLayout novelContainer;

  public FragmentBookCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout novelContainer) {
    this.rootView = rootView;
    this.novelContainer = novelContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding by hand keeps the inflate result the root
    // that bind needs.
    View root = inflater.inflate(R.layout.fragment_book_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookCityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    missingId: {
      id = R.id.novel_container;
      FrameLayout novelContainer = ViewBindings.findChildViewById(rootView, id);
      if (novelContainer == null) {
        break missingId;
      }

      // Reached only when novel_container was found below the root.
      return new FragmentBookCityBinding((ConstraintLayout) rootView, novelContainer);
    }
    // id still holds R.id.novel_container here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
