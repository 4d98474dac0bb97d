/*
 * Binds the refresh_loading layout of the pull-to-refresh header: a LinearLayout root holding the
 * frame-animated loading image, the state title and the last-update line.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sg.ixrebex.R;

/**
 * The root and its three children are final and are set only through bind, so a binding always
 * holds a complete set.
 */
public final class RefreshLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final TextView loadingTimeTitle;

  @NonNull
  public final TextView loadingTitle;

  private RefreshLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageLoading, @NonNull TextView loadingTimeTitle, @NonNull TextView loadingTitle) {
    this.rootView = rootView;
    this.imageLoading = imageLoading;
    this.loadingTimeTitle = loadingTimeTitle;
    this.loadingTitle = loadingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its layout params are built. The root is attached by hand only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.refresh_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in the order imageLoading, loadingTimeTitle, loadingTitle. The first
   * one absent stops the search and is the one named in the error.
   */
  @NonNull
  public static RefreshLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageLoading;
      ImageView imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.loadingTimeTitle;
      TextView loadingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTimeTitle == null) {
        break missingId;
      }

      id = R.id.loadingTitle;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      // The root is cast only after all three children were found. A root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view error.
      return new RefreshLoadingBinding((LinearLayout) rootView, imageLoading, loadingTimeTitle, loadingTitle);
    }
    // Turns the numeric id of the absent child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
