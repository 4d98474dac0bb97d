package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Device;

public class DistributionBoxUtil {
    public static boolean isAllSunDistributionBox(Device device) {
        return false;
    }
    public static boolean isMainDistributionBox(Device device) {
        return false;
    }
}
