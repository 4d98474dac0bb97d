/*
 * Orders devices by ascending sequence value, so a smaller sequence sorts earlier and equal
 * sequences compare as 0.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Device;

import java.util.Comparator;

/**
 * 设备按用户排好的序号从小到大排序
 */
public class DeviceSequenceSort implements Comparator<Device> {
    @Override
    public int compare(Device o1, Device o2) {
        return Integer.compare(o1.getSequence(), o2.getSequence());
    }
}
