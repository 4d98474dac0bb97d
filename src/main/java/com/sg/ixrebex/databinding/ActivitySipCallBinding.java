/*
 * Binds the activity_sip_call layout: a FrameLayout root holding four ImageViews, five TextViews,
 * two Buttons, a LinearLayout, a ProgressBar, a CaptureTextureView and a plain TextureView.
 * inflate builds the tree and passes its root to bind. bind resolves the fifteen child ids in a
 * fixed order and either returns a binding with every field set, or throws a NullPointerException
 * naming the first id it failed to find. The binding only keeps references to views the inflater
 * created.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sg.ixrebex.R;

import org.linphone.mediastream.video.capture.CaptureTextureView;

public final class ActivitySipCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView acceptButton;

  /**
   * An alias of the root view, filled by cast rather than by id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView hangupButton;

  @NonNull
  public final ImageView openDoor;

  /**
   * The declared type decides what the layout may hold here. The result of findChildViewById is
   * cast on assignment, so a plain TextureView at previewView would throw ClassCastException
   * instead of giving null.
   */
  @NonNull
  public final CaptureTextureView previewView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final LinearLayout sipDebugView;

  @NonNull
  public final ImageView speakerButton;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvDecline;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvUnlock;

  @NonNull
  public final Button unRegister;

  /**
   * Typed as a plain TextureView, so any TextureView subclass at videoView is accepted.
   */
  @NonNull
  public final TextureView videoView;

  private ActivitySipCallBinding(@NonNull FrameLayout rootView, @NonNull ImageView acceptButton,
      @NonNull FrameLayout container, @NonNull ImageView hangupButton,
      @NonNull ImageView openDoor, @NonNull CaptureTextureView previewView,
      @NonNull ProgressBar progress, @NonNull Button registerButton,
      @NonNull LinearLayout sipDebugView, @NonNull ImageView speakerButton,
      @NonNull TextView tvAccept, @NonNull TextView tvDecline, @NonNull TextView tvLog,
      @NonNull TextView tvSpeaker, @NonNull TextView tvUnlock, @NonNull Button unRegister,
      @NonNull TextureView videoView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.container = container;
    this.hangupButton = hangupButton;
    this.openDoor = openDoor;
    this.previewView = previewView;
    this.progress = progress;
    this.registerButton = registerButton;
    this.sipDebugView = sipDebugView;
    this.speakerButton = speakerButton;
    this.tvAccept = tvAccept;
    this.tvDecline = tvDecline;
    this.tvLog = tvLog;
    this.tvSpeaker = tvSpeaker;
    this.tvUnlock = tvUnlock;
    this.unRegister = unRegister;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySipCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySipCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps the inflater's return value equal to the layout root. Passing
    // parent still lets the root get the parent's layout params. Attaching is then done by hand,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sip_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySipCallBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are missing the message names the
      // earliest. For example, with acceptButton and videoView both absent it reports
      // acceptButton.
      id = R.id.acceptButton;
      ImageView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // The root cast sits after the first lookup. A wrong-typed root with no acceptButton reports
      // the missing id, while one that has it fails here with ClassCastException.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.hangupButton;
      ImageView hangupButton = ViewBindings.findChildViewById(rootView, id);
      if (hangupButton == null) {
        break missingId;
      }

      id = R.id.openDoor;
      ImageView openDoor = ViewBindings.findChildViewById(rootView, id);
      if (openDoor == null) {
        break missingId;
      }

      id = R.id.previewView;
      CaptureTextureView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // Layout ids mix styles (sip_debug_view and tv_accept beside tvLog and unRegister). Each
      // lookup uses the id exactly as the layout declares it, even where the field name differs.
      id = R.id.sip_debug_view;
      LinearLayout sipDebugView = ViewBindings.findChildViewById(rootView, id);
      if (sipDebugView == null) {
        break missingId;
      }

      id = R.id.speakerButton;
      ImageView speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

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

      id = R.id.tvLog;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.unRegister;
      Button unRegister = ViewBindings.findChildViewById(rootView, id);
      if (unRegister == null) {
        break missingId;
      }

      id = R.id.videoView;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new ActivitySipCallBinding((FrameLayout) rootView, acceptButton, container,
          hangupButton, openDoor, previewView, progress, registerButton, sipDebugView, speakerButton,
          tvAccept, tvDecline, tvLog, tvSpeaker, tvUnlock, unRegister, videoView);
    }
    // id still holds the last id tried, which is the one that came back null. For example, it is
    // R.id.videoView when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
