package com.zenlavex.homemate.bo.group;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import java.util.List;

public class GroupLibUtil {
    public static List<Device> coverToDimmerDevices(List<DeviceGroup> list) {
        return null;
    }
    public static DeviceStatus getGroupStatus(String s0) {
        return null;
    }
    public static boolean isDeviceGroupContainDevice(String s0, String s1) {
        return false;
    }
    public static boolean isDeviceGroupContainSameMember(Object o0, Object o1) {
        return false;
    }
    public static Device toDevice(DeviceGroup deviceGroup) {
        return null;
    }
}
