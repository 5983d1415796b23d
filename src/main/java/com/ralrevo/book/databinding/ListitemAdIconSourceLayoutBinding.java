/*
 * Exposes a RelativeLayout as the ViewBinding root; getRoot simply returns whatever callers last
 * stored in rootView.
 */
package com.ralrevo.book.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListitemAdIconSourceLayoutBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
