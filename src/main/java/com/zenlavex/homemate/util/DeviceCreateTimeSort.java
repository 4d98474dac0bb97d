/*
 * Orders devices oldest first by createTime; Long.compare gives the sign directly, with no
 * subtraction that could overflow.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Device;

import java.util.Comparator;

/**
 * 设备按创建时间先后排序
 */
public class DeviceCreateTimeSort implements Comparator<Device> {
    @Override
    public int compare(Device o1, Device o2) {
        return Long.compare(o1.getCreateTime(), o2.getCreateTime());
    }
}
