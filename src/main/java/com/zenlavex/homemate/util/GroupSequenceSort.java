/*
 * Sorts device groups by ascending sequence, using the difference of the two sequence values.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.group.DeviceGroup;

import java.util.Comparator;

public class GroupSequenceSort implements Comparator<DeviceGroup> {

    @Override
    public int compare(DeviceGroup o1, DeviceGroup o2) {
        return o1.getSequence() - o2.getSequence();
    }
}
