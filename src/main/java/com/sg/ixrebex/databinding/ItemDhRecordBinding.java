/*
 * Binds the item_dh_record layout, one row of the SD-card record list: the root ConstraintLayout
 * (container, which takes the clicks), the record's length and its day and start time.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sg.ixrebex.R;

public final class ItemDhRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind takes it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvStartTime;

  private ItemDhRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView tvDayTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.container = container;
    this.tvDayTime = tvDayTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDhRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDhRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached. The root is added by hand
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_dh_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout runs first, so a root of another type throws ClassCastException
   * before any child is searched.
   */
  @NonNull
  public static ItemDhRecordBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // tvDayTime is checked before tvStartTime. If both are absent, the error names tvDayTime.
      id = R.id.tvDayTime;
      TextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTime == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new ItemDhRecordBinding((ConstraintLayout) rootView, container, tvDayTime, tvStartTime);
    }
    // Turns the id of the first absent child into its resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
