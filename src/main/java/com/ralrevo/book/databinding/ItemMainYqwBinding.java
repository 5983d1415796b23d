/*
 * Carries only a public, assignable ConstraintLayout root, which getRoot returns unchanged;
 * nothing in the class sets it.
 */
package com.ralrevo.book.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemMainYqwBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
