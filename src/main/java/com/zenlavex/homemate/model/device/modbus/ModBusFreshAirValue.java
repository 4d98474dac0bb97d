/*
 * Reads fields out of a packed endpoint value through StringUtil.binary2Int: getWindLevel passes
 * 12 and 4, and getWorkMode passes 0 and 4. isSupportMode accepts only
 * FreshAirConstant.WorkMode.AUTO, so CYCLE, TIMER and MANUAL all give false.
 */
package com.zenlavex.homemate.model.device.modbus;

import com.zenlavex.homemate.util.StringUtil;

/**
 * description：ModBus新风值
 */
public class ModBusFreshAirValue {
    /**
     * 获取风量值
     */
    public static int getWindLevel(int endPointValue) {
        int windLevel = StringUtil.binary2Int(endPointValue, 12, 4);
        return windLevel;
    }

    /**
     * 获取工作模式
     */
    public static int getWorkMode(int endPointValue) {
        int workMode = StringUtil.binary2Int(endPointValue, 0, 4);
        return workMode;
    }

    public static boolean isSupportMode(int workMode) {
        if (workMode == FreshAirConstant.WorkMode.AUTO) {
            return true;
        }
        return false;
    }

}
