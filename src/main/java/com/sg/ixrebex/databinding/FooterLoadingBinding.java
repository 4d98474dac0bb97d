/*
 * Binds the footer_loading layout of the load-more footer: a LinearLayout root holding the
 * frame-animated loading image and the footer title.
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

public final class FooterLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final ImageView imageLoading;

  private FooterLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView footerTitle, @NonNull ImageView imageLoading) {
    this.rootView = rootView;
    this.footerTitle = footerTitle;
    this.imageLoading = imageLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout params written on the XML root are dropped and the caller
   * must set any it needs.
   */
  @NonNull
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its layout params are built, but not attached yet. It is added by
    // hand only when attachToParent is true, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.footer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up footerTitle, then imageLoading. If both are absent, the error names footerTitle
   * because it is checked first.
   */
  @NonNull
  public static FooterLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.footerTitle;
      TextView footerTitle = ViewBindings.findChildViewById(rootView, id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.imageLoading;
      ImageView imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeeded. A root that is not a
      // LinearLayout therefore throws ClassCastException rather than the missing-view error.
      return new FooterLoadingBinding((LinearLayout) rootView, footerTitle, imageLoading);
    }
    // Turns the int id of the first absent child into its resource name, such as
    // package:id/imageLoading, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
