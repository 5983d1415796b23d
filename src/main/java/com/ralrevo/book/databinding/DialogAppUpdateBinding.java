/*
 * Gives typed access to the views of the dialog_app_update layout. Either inflate overload builds
 * the layout and passes its root to bind, which finds six children by id and hands them to the
 * constructor, or throws naming the first id it could not find. Every field is final and set once,
 * so a binding always points at the same views. Callers show getRoot and reach the children
 * through the fields.
 */
package com.ralrevo.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralrevo.book.R;

/**
 * The update dialog: version, note, description, update button, download progress and close.
 */
public final class DialogAppUpdateBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind searches for every other
   * field's view under it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ivClose;

  /**
   * Typed as ProgressBar, so bind fails with a ClassCastException if the view with this id has
   * another type.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  /**
   * No checks happen here; going through bind is what guarantees each argument was found under the
   * root.
   */
  public DialogAppUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivClose,
      @NonNull ProgressBar progressBar, @NonNull TextView tvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdate, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes from the XML are not applied, because
   * LayoutInflater has no parent to create layout params from.
   */
  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root that was inflated elsewhere, as long as it holds all six ids.
   */
  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first missing one by its resource name.
    int id;
    // A break skips the return and reaches the throw, with id still holding the lookup that
    // failed. For example, if tv_title is absent, the first three lookups succeed, id is
    // R.id.tv_title, and the message names that resource.
    missingId: {
      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new DialogAppUpdateBinding((ConstraintLayout) rootView, ivClose, progressBar,
          tvContent, tvTitle, tvUpdate, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
