/*
 * Binds the activity_test layout: a LinearLayout root holding one TextView, one ListView and four
 * Buttons. inflate builds the tree and passes its root to bind, which looks up the six children in
 * order. bind returns a binding only when all six are present; otherwise it throws a
 * NullPointerException naming the first missing id. Fields are final and set once by the private
 * constructor, so a binding never changes after bind.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sg.ixrebex.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appInfo;

  @NonNull
  public final ListView listview;

  @NonNull
  public final Button lunchActivity;

  @NonNull
  public final Button notifyMessage;

  @NonNull
  public final Button refreshLog;

  @NonNull
  public final Button testMode;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull TextView appInfo,
      @NonNull ListView listview, @NonNull Button lunchActivity, @NonNull Button notifyMessage,
      @NonNull Button refreshLog, @NonNull Button testMode) {
    this.rootView = rootView;
    this.appInfo = appInfo;
    this.listview = listview;
    this.lunchActivity = lunchActivity;
    this.notifyMessage = notifyMessage;
    this.refreshLog = refreshLog;
    this.testMode = testMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sizes the root. The inflater is told not to attach so that the
    // view handed to bind is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so at a break it holds exactly the id that
      // failed.
      id = R.id.app_info;
      TextView appInfo = ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The layout id lunch_activity becomes the field lunchActivity. Renaming either side means
      // changing this lookup with it.
      id = R.id.lunch_activity;
      Button lunchActivity = ViewBindings.findChildViewById(rootView, id);
      if (lunchActivity == null) {
        break missingId;
      }

      id = R.id.notify_message;
      Button notifyMessage = ViewBindings.findChildViewById(rootView, id);
      if (notifyMessage == null) {
        break missingId;
      }

      id = R.id.refreshLog;
      Button refreshLog = ViewBindings.findChildViewById(rootView, id);
      if (refreshLog == null) {
        break missingId;
      }

      id = R.id.test_mode;
      Button testMode = ViewBindings.findChildViewById(rootView, id);
      if (testMode == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // LinearLayout therefore throws ClassCastException rather than the missing-view error.
      return new ActivityTestBinding((LinearLayout) rootView, appInfo, listview, lunchActivity,
          notifyMessage, refreshLog, testMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
