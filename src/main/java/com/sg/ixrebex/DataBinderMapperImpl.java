/*
 * Makes the data-binding class of each layout that declares data for its inflated root. The root
 * must carry the layout's own tag, as the data-binding layout processing writes it; any other tag
 * is refused. Layouts without data have plain view bindings and are not listed.
 */
package com.sg.ixrebex;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sg.ixrebex.databinding.ActivityDhcameraPlayBindingImpl;
import com.sg.ixrebex.databinding.ActivityDhcameraPlayOfflineBindingImpl;
import com.sg.ixrebex.databinding.ActivityDhplayBackBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is read once. Each branch then picks the layout by its id before it checks the tag,
    // so a listed id with a wrong or null tag throws, for example activity_dhplay_back inflated
    // with no tag.
    Object tag = view.getTag();
    if (layoutId == R.layout.activity_dhcamera_play) {
      if ("layout/activity_dhcamera_play_0".equals(tag)) {
        return new ActivityDhcameraPlayBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_dhcamera_play is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.activity_dhcamera_play_offline) {
      if ("layout/activity_dhcamera_play_offline_0".equals(tag)) {
        return new ActivityDhcameraPlayOfflineBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_dhcamera_play_offline is invalid. Received: " + tag);
    }
    if (layoutId == R.layout.activity_dhplay_back) {
      if ("layout/activity_dhplay_back_0".equals(tag)) {
        return new ActivityDhplayBackBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_dhplay_back is invalid. Received: " + tag);
    }
    // An unlisted layout id gives null rather than an exception, unlike a listed id with a bad
    // tag.
    return null;
  }

  /**
   * No listed layout binds from several root views, so this form always returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * This reverses the tag check above: the same three tag strings map back to their layout ids,
   * and any other tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_dhcamera_play_0".equals(tag)) {
      return R.layout.activity_dhcamera_play;
    }
    if ("layout/activity_dhcamera_play_offline_0".equals(tag)) {
      return R.layout.activity_dhcamera_play_offline;
    }
    if ("layout/activity_dhplay_back_0".equals(tag)) {
      return R.layout.activity_dhplay_back;
    }
    return 0;
  }

  /**
   * Turns one of the two BR ids back into its property name; any other id, such as 2, gives null.
   */
  @Override
  public String convertBrIdToString(int id) {
    if (id == BR._all) {
      return "_all";
    }
    if (id == BR.viewModel) {
      return "viewModel";
    }
    return null;
  }
}
