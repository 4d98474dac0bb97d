/*
 * Data-binding class for the activity_dhcamera_play layout. It exposes the layout's views as final
 * fields and carries a CameraPlayViewModel that the layout binds to. The class is abstract, so the
 * inflate and bind factories go through ViewDataBinding, which returns a concrete subclass for the
 * layout id and fills the fields through the protected constructor. That subclass supplies
 * setViewModel, while getViewModel reads the shared mViewModel field. Factory variants without a
 * component argument use DataBindingUtil's default component.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sg.ixvenex.viewmodel.CameraPlayViewModel;
import com.sg.ixvenex.weight.ProgressDialog;
import com.sg.ixrebex.R;

public abstract class ActivityDhcameraPlayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTools;

  @NonNull
  public final ConstraintLayout containerToolbar;

  @NonNull
  public final LinearLayout horizontalShowTabBar;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView ivChangeScreenTwo;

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
  public final ImageView orientationTabAlarmHistory;

  @NonNull
  public final ImageView orientationTabSdHistory;

  @NonNull
  public final ImageView orientationTabVoiceSpeak;

  @NonNull
  public final ImageView orientationTabVolumeControl;

  @NonNull
  public final ProgressDialog progress;

  @NonNull
  public final ImageView ptzBg;

  @NonNull
  public final View ptzWhiteBg;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCapture;

  @NonNull
  public final TextView tvHoldTalk;

  @NonNull
  public final TextView tvRecordVideo;

  @NonNull
  public final View viewStatusBar;

  @Bindable
  protected CameraPlayViewModel mViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding. The remaining arguments are assigned
   * to fields in the order the layout's views are listed, so a subclass must pass them in exactly
   * this order.
   */
  protected ActivityDhcameraPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTools, ConstraintLayout containerToolbar,
      LinearLayout horizontalShowTabBar, ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4,
      ImageView ivChangeScreenTwo, ImageView ivHoldTalk, ImageView ivPtzBottom, ImageView ivPtzLeft,
      ImageView ivPtzRight, ImageView ivPtzTop, ImageView ivRecordVideo,
      ImageView ivVoiceSpeakAnimation, View ivWaitView, FrameLayout liveWindow,
      FrameLayout liveWindowContent, ImageView orientationTabAlarmHistory,
      ImageView orientationTabSdHistory, ImageView orientationTabVoiceSpeak,
      ImageView orientationTabVolumeControl, ProgressDialog progress, ImageView ptzBg,
      View ptzWhiteBg, TextView title, Toolbar toolbar, TextView tvCapture, TextView tvHoldTalk,
      TextView tvRecordVideo, View viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTools = clTools;
    this.containerToolbar = containerToolbar;
    this.horizontalShowTabBar = horizontalShowTabBar;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivChangeScreenTwo = ivChangeScreenTwo;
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
    this.orientationTabAlarmHistory = orientationTabAlarmHistory;
    this.orientationTabSdHistory = orientationTabSdHistory;
    this.orientationTabVoiceSpeak = orientationTabVoiceSpeak;
    this.orientationTabVolumeControl = orientationTabVolumeControl;
    this.progress = progress;
    this.ptzBg = ptzBg;
    this.ptzWhiteBg = ptzWhiteBg;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCapture = tvCapture;
    this.tvHoldTalk = tvHoldTalk;
    this.tvRecordVideo = tvRecordVideo;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Abstract here, so the concrete binding for this layout decides how the model is applied to the
   * views; null is accepted.
   */
  public abstract void setViewModel(@Nullable CameraPlayViewModel viewModel);

  @Nullable
  public CameraPlayViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDhcameraPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is the app-wide binding
    // component if one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDhcameraPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_dhcamera_play into root, attaches it when
    // attachToRoot is true, and returns a binding typed by the explicit type argument.
    return ViewDataBinding.<ActivityDhcameraPlayBinding>inflateInternal(inflater, R.layout.activity_dhcamera_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDhcameraPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDhcameraPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null root and attach set to false, so the view is
    // created unattached.
    return ViewDataBinding.<ActivityDhcameraPlayBinding>inflateInternal(inflater, R.layout.activity_dhcamera_play, null, false, component);
  }

  @NonNull
  public static ActivityDhcameraPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDhcameraPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind(Object, View, int) returns a ViewDataBinding for the layout id,
    // and the cast narrows it to this type.
    return (ActivityDhcameraPlayBinding)bind(component, view, R.layout.activity_dhcamera_play);
  }
}
