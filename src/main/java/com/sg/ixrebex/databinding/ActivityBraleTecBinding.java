/*
 * Gives typed access to the door-lock screen's views, built from activity_gqdoor_lock. The root
 * FrameLayout doubles as the container field. bind finds the ten required children one at a time
 * and fails fast with the missing id's resource name. A binding exists only once all of them are
 * found. DecryptImageView is one of the required children, so a layout that lacks it cannot be
 * bound.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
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
import com.tuya.drawee.view.DecryptImageView;

public final class ActivityBraleTecBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView acceptButton;

  /**
   * The same object as rootView, assigned without an id lookup.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Its type is taken as declared. findChildViewById's generic return is cast to DecryptImageView
   * at the assignment.
   */
  @NonNull
  public final DecryptImageView decryptImageView;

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
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvDecline;

  /**
   * Only bind calls this constructor, after every lookup has returned a view.
   */
  private ActivityBraleTecBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView acceptButton, @NonNull FrameLayout container,
      @NonNull DecryptImageView decryptImageView, @NonNull ImageView hangupButton,
      @NonNull Guideline leftGuide, @NonNull ConstraintLayout loadingContainer,
      @NonNull ImageView progress, @NonNull ProgressBar progressBar,
      @NonNull Guideline rightGuide, @NonNull TextView tvAccept, @NonNull TextView tvDecline) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.container = container;
    this.decryptImageView = decryptImageView;
    this.hangupButton = hangupButton;
    this.leftGuide = leftGuide;
    this.loadingContainer = loadingContainer;
    this.progress = progress;
    this.progressBar = progressBar;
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
  public static ActivityBraleTecBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBraleTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout
    // parameters. When attachToParent is true, the parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_gqdoor_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBraleTecBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be named in the exception.
    int id;
    // Lookups run in field order. The first null jumps to the throw below, and the later views are
    // not searched.
    missingId: {
      id = R.id.acceptButton;
      ImageView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // The root itself fills container. It must be a FrameLayout, or the cast throws before any
      // later lookup.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.decryptImageView;
      // A layout without this view fails here, with the decryptImageView id named in the
      // exception.
      DecryptImageView decryptImageView = ViewBindings.findChildViewById(rootView, id);
      if (decryptImageView == null) {
        break missingId;
      }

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

      id = R.id.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      // The ids tv_accept and tv_decline keep their underscores in R.id.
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

      // Every argument is non-null here, matching the constructor's @NonNull parameters.
      return new ActivityBraleTecBinding((FrameLayout) rootView, acceptButton, container,
          decryptImageView, hangupButton, leftGuide, loadingContainer, progress, progressBar,
          rightGuide, tvAccept, tvDecline);
    }
    // id still holds the lookup that failed. For example, if progressBar is missing, its resource
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, naming it in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
