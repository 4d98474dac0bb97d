/*
 * Sorts group members by device id in natural String order, treating a null member or a null id as
 * the empty string so it sorts first.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.group.GroupMember;

import java.util.Comparator;

public class GroupMemberDeviceIdSort implements Comparator<GroupMember> {

    @Override
    public int compare(GroupMember o1, GroupMember o2) {
        String deviceId1 = o1 != null ? o1.getDeviceId() : "";
        String deviceId2 = o2 != null ? o2.getDeviceId() : "";
        deviceId1 = deviceId1 != null ? deviceId1 : "";
        deviceId2 = deviceId2 != null ? deviceId2 : "";

        // The comparison is lexicographic, so "10" sorts before "9".
        int deviceIdCompare = deviceId1.compareTo(deviceId2);

        if (deviceIdCompare == 0) {
            return deviceId1.compareTo(deviceId2);
        } else {
            return deviceIdCompare;
        }
    }
}
