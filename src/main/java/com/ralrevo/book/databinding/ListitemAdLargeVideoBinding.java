/*
 * Wraps a TTNativeAdView as the ViewBinding root; getRoot returns the public, non-final rootView
 * as callers set it.
 */
package com.ralrevo.book.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bytedance.msdk.api.format.TTNativeAdView;

public final class ListitemAdLargeVideoBinding implements ViewBinding {
  @NonNull
  public TTNativeAdView rootView;

  @Override
  @NonNull
  public TTNativeAdView getRoot() {
    return rootView;
  }
}
