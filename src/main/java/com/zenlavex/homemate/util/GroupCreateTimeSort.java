/*
 * Orders device groups oldest first by createTime, with Long.compare so that large time gaps
 * cannot overflow the result.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.group.DeviceGroup;

import java.util.Comparator;

/**
 * 组按创建时间先后排序
 */
public class GroupCreateTimeSort implements Comparator<DeviceGroup> {
    @Override
    public int compare(DeviceGroup o1, DeviceGroup o2) {
        return Long.compare(o1.getCreateTime(), o2.getCreateTime());
    }
}
