/*
 * Gives typed access to the Ezviz call screen's views by inflating activity_ezviz_call and
 * resolving each required child once. bind looks up the children in a fixed order and stops at the
 * first one that is missing, then reports that id in a NullPointerException. The root FrameLayout
 * is used both as getRoot and as the container field. The inflate overloads end in bind, so a
 * binding is only ever built around a fully resolved view tree.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sg.ixrebex.R;

public final class ActivityEzvizCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView acceptButton;

  /**
   * Not looked up by id: bind assigns the root itself here.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView hangupButton;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextureView realTextureView;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvDecline;

  /**
   * Private, so instances come only from bind after every required child is found.
   */
  private ActivityEzvizCallBinding(@NonNull FrameLayout rootView, @NonNull ImageView acceptButton,
      @NonNull FrameLayout container, @NonNull ImageView hangupButton,
      @NonNull Guideline leftGuide, @NonNull ConstraintLayout loadingContainer,
      @NonNull ImageView progress, @NonNull ProgressBar progressBar,
      @NonNull TextureView realTextureView, @NonNull Guideline rightGuide,
      @NonNull TextView tvAccept, @NonNull TextView tvDecline) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.container = container;
    this.hangupButton = hangupButton;
    this.leftGuide = leftGuide;
    this.loadingContainer = loadingContainer;
    this.progress = progress;
    this.progressBar = progressBar;
    this.realTextureView = realTextureView;
    this.rightGuide = rightGuide;
    this.tvAccept = tvAccept;
    this.tvDecline = tvDecline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEzvizCallBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEzvizCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters but attachToRoot stays false, and attaching is
    // done manually. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ezviz_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEzvizCallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks to the code after the block, with id still naming the view that was
    // not found.
    missingId: {
      id = R.id.acceptButton;
      ImageView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // The root is cast rather than searched. A layout whose root is not a FrameLayout fails here
      // with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.hangupButton;
      ImageView hangupButton = ViewBindings.findChildViewById(rootView, id);
      if (hangupButton == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ImageView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.realTextureView;
      TextureView realTextureView = ViewBindings.findChildViewById(rootView, id);
      if (realTextureView == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      // The XML ids use underscores, while the field names are camelCase.
      id = R.id.tv_accept;
      TextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_decline;
      TextView tvDecline = ViewBindings.findChildViewById(rootView, id);
      if (tvDecline == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActivityEzvizCallBinding((FrameLayout) rootView, acceptButton, container,
          hangupButton, leftGuide, loadingContainer, progress, progressBar, realTextureView,
          rightGuide, tvAccept, tvDecline);
    }
    // getResourceName gives the full package:type/entry form, which makes the message identify the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
