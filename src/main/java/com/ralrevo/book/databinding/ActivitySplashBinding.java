/*
 * Binds the splash layout's root, its ad container adsRl and the view_splash text view. bind
 * checks adsRl before view_splash and throws a NullPointerException naming the first one missing,
 * so no binding exists with either field unset.
 */
package com.ralrevo.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevo.book.R;

/**
 * The splash page: the ad container and the placeholder over it.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adsRl;

  @NonNull
  public final TextView viewSplash;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout adsRl,
      @NonNull TextView viewSplash) {
    this.rootView = rootView;
    this.adsRl = adsRl;
    this.viewSplash = viewSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the root is attached below by addView,
    // and bind then runs on the root, not on parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    // A null from either lookup breaks out with id still set to that lookup's id, skipping the
    // constructor.
    missingId: {
      id = R.id.adsRl;
      RelativeLayout adsRl = ViewBindings.findChildViewById(rootView, id);
      if (adsRl == null) {
        break missingId;
      }

      id = R.id.view_splash;
      TextView viewSplash = ViewBindings.findChildViewById(rootView, id);
      if (viewSplash == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the two children may sit at any depth
      // below it.
      return new ActivitySplashBinding((ConstraintLayout) rootView, adsRl, viewSplash);
    }
    // For example, a layout lacking view_splash ends here with a resource name ending in
    // id/view_splash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
