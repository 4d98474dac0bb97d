/*
 * Binds the item_calendar_day layout, one cell of the calendar grid: the root FrameLayout
 * (container, which takes the clicks) and the day text.
 */
package com.sg.ixrebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sg.ixrebex.R;

public final class ItemCalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView. bind takes it by casting the root, not by searching for
   * an id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView tvDay;

  private ItemCalendarDayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.container = container;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its layout params apply, then attached by hand only when
    // attachToParent is true. A null parent with true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to FrameLayout runs before any lookup, so a root of another type throws
   * ClassCastException before tvDay is searched for.
   */
  @NonNull
  public static ItemCalendarDayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new ItemCalendarDayBinding((FrameLayout) rootView, container, tvDay);
    }
    // Only tvDay can be absent on this path, so the message always names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
