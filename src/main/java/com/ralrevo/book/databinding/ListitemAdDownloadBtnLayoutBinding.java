/*
 * Exposes a LinearLayout as the ViewBinding root; getRoot returns whatever callers last assigned
 * to rootView.
 */
package com.ralrevo.book.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ListitemAdDownloadBtnLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
