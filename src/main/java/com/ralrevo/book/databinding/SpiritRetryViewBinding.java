/*
 * Wraps a ConstraintLayout as the ViewBinding root; nothing here inflates it, so callers assign
 * rootView before calling getRoot.
 */
package com.ralrevo.book.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SpiritRetryViewBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
