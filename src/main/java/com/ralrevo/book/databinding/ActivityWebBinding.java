/*
 * Binds the in-app browser layout: the root, the groupTop constraint group, the back, close and
 * title text views, and the WebView from com.tencent.smtt.sdk. bind looks up these five in field
 * order and builds the binding only when all are present; a missing one ends in a
 * NullPointerException naming it.
 */
package com.ralrevo.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;

import com.ralrevo.book.R;

/**
 * The in-app browser: top bar (back, close, title) and the X5 web view.
 */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The Group is looked up by id like any other child, so the layout must keep group_top or bind
   * fails.
   */
  @NonNull
  public final Group groupTop;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView tvTitle;

  /**
   * The lookup casts to this WebView type, so the layout's webView element must be that class or a
   * subclass.
   */
  @NonNull
  public final WebView webView;

  public ActivityWebBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupTop,
      @NonNull TextView ivBack, @NonNull TextView ivClose, @NonNull TextView tvTitle,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.groupTop = groupTop;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    // Order matters only for the message: with group_top and webView both gone, group_top is the
    // one named.
    missingId: {
      id = R.id.group_top;
      Group groupTop = ViewBindings.findChildViewById(rootView, id);
      if (groupTop == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // All five lookups succeeded; the root is cast and passed along with them.
      return new ActivityWebBinding((ConstraintLayout) rootView, groupTop, ivBack, ivClose, tvTitle,
          webView);
    }
    // getResourceName gives the package:type/entry form, for example a name ending in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
