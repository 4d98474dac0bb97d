/*
 * Exposes every view of the offline camera play layout as a public final field, so callers reach
 * views without findViewById. The constructor only stores the views handed to it. Instances come
 * from the static inflate and bind methods, which go through ViewDataBinding and always name
 * R.layout.activity_dhcamera_play_offline. The overloads without a component pass
 * DataBindingUtil's default component, and the deprecated ones take it as a plain Object.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sg.ixrebex.R;

/**
 * Abstract, so callers never construct it with new; the static factories return the concrete
 * instance ViewDataBinding builds.
 */
public abstract class ActivityDhcameraPlayOfflineBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTools;

  @NonNull
  public final ConstraintLayout containerToolbar;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView ivHoldTalk;

  @NonNull
  public final ImageView ivPtzBottom;

  @NonNull
  public final ImageView ivPtzLeft;

  @NonNull
  public final ImageView ivPtzRight;

  @NonNull
  public final ImageView ivPtzTop;

  @NonNull
  public final ImageView ivRecordVideo;

  @NonNull
  public final ImageView ivVoiceSpeakAnimation;

  @NonNull
  public final View ivWaitView;

  @NonNull
  public final FrameLayout liveWindow;

  @NonNull
  public final FrameLayout liveWindowContent;

  @NonNull
  public final ImageView ptzBg;

  @NonNull
  public final View ptzWhiteBg;

  /**
   * range2ATools and range2CTools are ConstraintLayout groups, so setting their visibility shows
   * or hides all their referenced views together.
   */
  @NonNull
  public final Group range2ATools;

  @NonNull
  public final View range2CBg;

  @NonNull
  public final Group range2CTools;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCapture;

  @NonNull
  public final TextView tvHoldTalk;

  @NonNull
  public final TextView tvRange2CCapture;

  @NonNull
  public final TextView tvRanger2CRecordVideo;

  @NonNull
  public final TextView tvRecordVideo;

  @NonNull
  public final View viewStatusBar;

  /**
   * _localFieldCount is the number of observable slots the base class reserves. The views are
   * stored unchanged, so a caller must pass them in exactly this parameter order.
   */
  protected ActivityDhcameraPlayOfflineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTools, ConstraintLayout containerToolbar,
      ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4, ImageView ivHoldTalk,
      ImageView ivPtzBottom, ImageView ivPtzLeft, ImageView ivPtzRight, ImageView ivPtzTop,
      ImageView ivRecordVideo, ImageView ivVoiceSpeakAnimation, View ivWaitView,
      FrameLayout liveWindow, FrameLayout liveWindowContent, ImageView ptzBg, View ptzWhiteBg,
      Group range2ATools, View range2CBg, Group range2CTools, TextView title, Toolbar toolbar,
      TextView tvCapture, TextView tvHoldTalk, TextView tvRange2CCapture,
      TextView tvRanger2CRecordVideo, TextView tvRecordVideo, View viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTools = clTools;
    this.containerToolbar = containerToolbar;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivHoldTalk = ivHoldTalk;
    this.ivPtzBottom = ivPtzBottom;
    this.ivPtzLeft = ivPtzLeft;
    this.ivPtzRight = ivPtzRight;
    this.ivPtzTop = ivPtzTop;
    this.ivRecordVideo = ivRecordVideo;
    this.ivVoiceSpeakAnimation = ivVoiceSpeakAnimation;
    this.ivWaitView = ivWaitView;
    this.liveWindow = liveWindow;
    this.liveWindowContent = liveWindowContent;
    this.ptzBg = ptzBg;
    this.ptzWhiteBg = ptzWhiteBg;
    this.range2ATools = range2ATools;
    this.range2CBg = range2CBg;
    this.range2CTools = range2CTools;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCapture = tvCapture;
    this.tvHoldTalk = tvHoldTalk;
    this.tvRange2CCapture = tvRange2CCapture;
    this.tvRanger2CRecordVideo = tvRanger2CRecordVideo;
    this.tvRecordVideo = tvRecordVideo;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * root supplies layout parameters, and with attachToRoot true the inflated layout is also added
   * to it.
   */
  @NonNull
  public static ActivityDhcameraPlayOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityDhcameraPlayOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDhcameraPlayOfflineBinding>inflateInternal(inflater, R.layout.activity_dhcamera_play_offline, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout root gets no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityDhcameraPlayOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static ActivityDhcameraPlayOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDhcameraPlayOfflineBinding>inflateInternal(inflater, R.layout.activity_dhcamera_play_offline, null, false, component);
  }

  /**
   * The view must already be the root of activity_dhcamera_play_offline; the cast assumes the
   * binding found for it has this type.
   */
  public static ActivityDhcameraPlayOfflineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object.
   */
  @Deprecated
  public static ActivityDhcameraPlayOfflineBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDhcameraPlayOfflineBinding)bind(component, view, R.layout.activity_dhcamera_play_offline);
  }
}
