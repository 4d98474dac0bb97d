/*
 * Holds typed references to the views of the activity_dhcalendar layout: a toolbar area, previous
 * and next month arrows, a calendar list, a record list inside a SmartRefreshLayout, and several
 * text and spacer views. inflate builds the view tree and passes it to bind. bind looks up each of
 * the thirteen required children by id and constructs the binding only when all of them are found.
 * If any child is absent, bind throws with the name of the first missing id.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sg.ixrebex.R;

public final class ActivityDhcalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerCalendar;

  @NonNull
  public final ConstraintLayout containerToolbar;

  @NonNull
  public final ImageView ivLastMonth;

  @NonNull
  public final ImageView ivNextMonth;

  @NonNull
  public final RecyclerView recordRecyclerView;

  @NonNull
  public final RecyclerView recyclerCalendar;

  /**
   * Bound from the id smart_refresh, the one field whose resource id is spelled differently from
   * the field name.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTime;

  @NonNull
  public final TextView tvNoRecord;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final View viewStatusBar;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found
   * non-null.
   */
  private ActivityDhcalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerCalendar, @NonNull ConstraintLayout containerToolbar,
      @NonNull ImageView ivLastMonth, @NonNull ImageView ivNextMonth,
      @NonNull RecyclerView recordRecyclerView, @NonNull RecyclerView recyclerCalendar,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView tvCenterTime, @NonNull TextView tvNoRecord, @NonNull View viewCenter,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.containerCalendar = containerCalendar;
    this.containerToolbar = containerToolbar;
    this.ivLastMonth = ivLastMonth;
    this.ivNextMonth = ivNextMonth;
    this.recordRecyclerView = recordRecyclerView;
    this.recyclerCalendar = recyclerCalendar;
    this.smartRefresh = smartRefresh;
    this.title = title;
    this.toolbar = toolbar;
    this.tvCenterTime = tvCenterTime;
    this.tvNoRecord = tvNoRecord;
    this.viewCenter = viewCenter;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDhcalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDhcalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, and the root is added by hand when
    // attachToParent is true. parent must then be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_dhcalendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDhcalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id before searching, so after a break the variable names the view that
    // was not found. Leaving the block by break skips the return and reaches the throw below.
    missingId: {
      id = R.id.containerCalendar;
      // findChildViewById searches the root's descendants for the id and returns null when there
      // is no match.
      ConstraintLayout containerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (containerCalendar == null) {
        break missingId;
      }

      id = R.id.containerToolbar;
      ConstraintLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.ivLastMonth;
      ImageView ivLastMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivLastMonth == null) {
        break missingId;
      }

      id = R.id.ivNextMonth;
      ImageView ivNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivNextMonth == null) {
        break missingId;
      }

      id = R.id.recordRecyclerView;
      RecyclerView recordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recordRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerCalendar;
      RecyclerView recyclerCalendar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCalendar == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCenterTime;
      TextView tvCenterTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTime == null) {
        break missingId;
      }

      id = R.id.tvNoRecord;
      TextView tvNoRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecord == null) {
        break missingId;
      }

      id = R.id.viewCenter;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException.
      return new ActivityDhcalendarBinding((ConstraintLayout) rootView, containerCalendar,
          containerToolbar, ivLastMonth, ivNextMonth, recordRecyclerView, recyclerCalendar,
          smartRefresh, title, toolbar, tvCenterTime, tvNoRecord, viewCenter, viewStatusBar);
    }
    // For example, if tvNoRecord is absent, id still holds R.id.tvNoRecord, and the message ends
    // with its full resource name in package:id/tvNoRecord form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
