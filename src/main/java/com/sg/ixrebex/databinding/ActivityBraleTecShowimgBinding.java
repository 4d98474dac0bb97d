/*
 * Connects the activity_gqdoor_lock_showimg layout to typed fields. inflate turns the resource
 * into a view tree and hands its root to bind, which uses the root itself as a ConstraintLayout
 * and looks up the single DecryptImageView beneath it. A binding can only be built through bind,
 * so once one exists every field is set and non-null.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sg.ixrebex.R;
import com.tuya.drawee.view.DecryptImageView;

public final class ActivityBraleTecShowimgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind fills both from the layout root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DecryptImageView decryptImageView;

  private ActivityBraleTecShowimgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull DecryptImageView decryptImageView) {
    this.rootView = rootView;
    this.container = container;
    this.decryptImageView = decryptImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBraleTecShowimgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBraleTecShowimgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root rather than the parent,
    // which bind depends on. A non-null parent still supplies the root's layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_gqdoor_lock_showimg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBraleTecShowimgBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.decryptImageView;
      DecryptImageView decryptImageView = ViewBindings.findChildViewById(rootView, id);
      if (decryptImageView == null) {
        break missingId;
      }

      return new ActivityBraleTecShowimgBinding((ConstraintLayout) rootView, container,
          decryptImageView);
    }
    // getResourceName turns the failed int id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
