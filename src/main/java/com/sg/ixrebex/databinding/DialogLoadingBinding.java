/*
 * Binds the dialog_loading layout: a LinearLayout root holding a TextView and an ImageView. bind
 * checks dialog_loading, takes the root itself as dialogLoadingLayout, then checks image_loading.
 * It builds the binding only when both children exist, and otherwise throws naming the first one
 * missing.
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

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogLoading;

  /**
   * The same object as rootView; it is exposed under the layout root's own name.
   */
  @NonNull
  public final LinearLayout dialogLoadingLayout;

  @NonNull
  public final ImageView imageLoading;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogLoading,
      @NonNull LinearLayout dialogLoadingLayout, @NonNull ImageView imageLoading) {
    this.rootView = rootView;
    this.dialogLoading = dialogLoading;
    this.dialogLoadingLayout = dialogLoadingLayout;
    this.imageLoading = imageLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params during inflation. Attaching is done
    // separately so that bind still receives the layout root.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.dialog_loading;
      TextView dialogLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoading == null) {
        break missingId;
      }

      // The root is reused rather than looked up, because the child search does not match the
      // root. The cast sits between the two lookups, so a non-LinearLayout root throws
      // ClassCastException only after dialog_loading was found.
      LinearLayout dialogLoadingLayout = (LinearLayout) rootView;

      id = R.id.image_loading;
      ImageView imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      return new DialogLoadingBinding((LinearLayout) rootView, dialogLoading, dialogLoadingLayout,
          imageLoading);
    }
    // id is R.id.image_loading here only if dialog_loading was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
