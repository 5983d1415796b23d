/*
 * Exposes a public, assignable native ad view as the root; getRoot returns whatever was last
 * assigned.
 */
package com.ralrevo.book.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bytedance.msdk.api.format.TTNativeAdView;

public final class ItemReadHistoryAdBinding implements ViewBinding {
  @NonNull
  public TTNativeAdView rootView;

  @Override
  @NonNull
  public TTNativeAdView getRoot() {
    return rootView;
  }
}
