/*
 * Declares the data-binding surface for the playback screen: typed references to seven views and a
 * bindable CameraPlayBackViewModel. The static inflate and bind overloads all go through
 * ViewDataBinding with the activity_dhplay_back layout, which produces the concrete subclass. That
 * subclass implements setViewModel and keeps the views in step with the model's LiveData.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sg.ixvenex.viewmodel.CameraPlayBackViewModel;
import com.sg.ixrebex.R;

public abstract class ActivityDhplayBackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGoBack;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final FrameLayout liveWindow;

  @NonNull
  public final FrameLayout liveWindowContent;

  @NonNull
  public final SeekBar processSeekBar;

  @NonNull
  public final TextView tvTimeValue;

  /**
   * The concrete subclass writes this field in setViewModel and announces the change with property
   * id 1. getViewModel reads it back unchanged, and it may be null.
   */
  @Bindable
  protected CameraPlayBackViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The playback
   * implementation passes 4, one for each LiveData it watches.
   */
  protected ActivityDhplayBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGoBack, ImageView ivPlayPause, ImageView ivVoice, FrameLayout liveWindow,
      FrameLayout liveWindowContent, SeekBar processSeekBar, TextView tvTimeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGoBack = ivGoBack;
    this.ivPlayPause = ivPlayPause;
    this.ivVoice = ivVoice;
    this.liveWindow = liveWindow;
    this.liveWindowContent = liveWindowContent;
    this.processSeekBar = processSeekBar;
    this.tvTimeValue = tvTimeValue;
  }

  /**
   * Implementations store the model, mark every model-derived value dirty and schedule a rebind.
   * Passing null unbinds the LiveData on the next pass.
   */
  public abstract void setViewModel(@Nullable CameraPlayBackViewModel viewModel);

  @Nullable
  public CameraPlayBackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDhplayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component when the caller gives none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDhplayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding for it. attachToRoot follows the
    // usual LayoutInflater meaning.
    return ViewDataBinding.<ActivityDhplayBackBinding>inflateInternal(inflater, R.layout.activity_dhplay_back, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDhplayBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDhplayBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated view unattached, so the caller must place it in
    // a window or container.
    return ViewDataBinding.<ActivityDhplayBackBinding>inflateInternal(inflater, R.layout.activity_dhplay_back, null, false, component);
  }

  public static ActivityDhplayBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDhplayBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_dhplay_back.
    return (ActivityDhplayBackBinding)bind(component, view, R.layout.activity_dhplay_back);
  }
}
