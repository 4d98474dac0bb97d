/*
 * Reads a device's reported state from a map keyed by data-point id strings and turns each entry
 * into a typed value. The map is kept by reference, so later changes to it show up in later reads,
 * and process can swap in a new map at any time. Each getter first checks that the key is present,
 * then casts the raw value; an absent key gives false, 0 or null. The enum getters compare the
 * string with each constant's type value and return null when none matches.
 */
package com.elrazo.tuya.fotilecmd;

import java.util.Map;

public class FotileCmdProcess implements IFotileDevice {
    /**
     * Raw untyped map; it may be null, and every getter then treats all keys as absent.
     */
    private Map maps;

    public FotileCmdProcess(Map<String, Object> map) {
        process(map);
    }

    public void process(Map<String, Object> map) {
        this.maps = map;
    }

    /**
     * True only when a map is set and holds the key; a key mapped to null still counts as present.
     */
    private boolean checkHasCurrentDPID(String dpId) {
        if (maps != null && maps.containsKey(dpId))
            return true;
        return false;
    }

    /**
     * DP1 开关
     */
    @Override
    public boolean switchStatus() {
        // A present value must be a Boolean: a null or a value of another type makes the cast
        // throw instead of falling back to false.
        if (checkHasCurrentDPID("1"))
            return (boolean) maps.get("1");
        return false;
    }
    /**
     * DP2 启动
     */
    @Override
    public boolean startStatus() {
        if (checkHasCurrentDPID("2"))
            return (boolean) maps.get("2");
        return false;
    }

    /**
     * DP3 暂停
     */
    @Override
    public boolean stopStatus() {
        if (checkHasCurrentDPID("3"))
            return (boolean) maps.get("3");
        return false;
    }

    /**
     * DP4 清洁级别
     */
    @Override
    public CleanEnum cleanLevel() {
        if (checkHasCurrentDPID("4")) {
            // A value that is not a String throws ClassCastException; the string "mild" returns
            // MILD, while "medium" falls through to null.
            String curMode = (String) maps.get("4");
            if (CleanEnum.MAX.getTypeValue().equals(curMode)) {
                return CleanEnum.MAX;
            } else if (CleanEnum.MILD.getTypeValue().equals(curMode)) {
                return CleanEnum.MILD;
            } else if (CleanEnum.MIN.getTypeValue().equals(curMode)) {
                return CleanEnum.MIN;
            }
        }
        return null;
    }

    /**
     * DP6: 工作模式
     */
    @Override
    public WorkModeEnum workMode() {
        if (checkHasCurrentDPID("6")) {
            String curMode = (String) maps.get("6");
            if (WorkModeEnum.FRUIT.getTypeValue().equals(curMode)) {
                return WorkModeEnum.FRUIT;
            } else if (WorkModeEnum.BOWL.getTypeValue().equals(curMode)) {
                return WorkModeEnum.BOWL;
            } else if (WorkModeEnum.CLEAN.getTypeValue().equals(curMode)) {
                return WorkModeEnum.CLEAN;
            }
        }
        return null;
    }

    /**
     * DP7: 设备模式
     * cleaning 清洗中  done 已完成 pausing 停止 standby 待机 poweroff 关闭
     */
    @Override
    public DeviceModeEnum deviceMode() {
        if (checkHasCurrentDPID("7")) {
            String curMode = (String) maps.get("7");
            if (DeviceModeEnum.CLEANING.getTypeValue().equals(curMode)) {
                return DeviceModeEnum.CLEANING;
            } else if (DeviceModeEnum.DONE.getTypeValue().equals(curMode)) {
                return DeviceModeEnum.DONE;
            } else if (DeviceModeEnum.PAUSING.getTypeValue().equals(curMode)) {
                return DeviceModeEnum.PAUSING;
            } else if (DeviceModeEnum.STANDBY.getTypeValue().equals(curMode)) {
                return DeviceModeEnum.STANDBY;
            } else if (DeviceModeEnum.POWEROFF.getTypeValue().equals(curMode)) {
                return DeviceModeEnum.POWEROFF;
            }
        }
        return null;
    }

    /**
     * DP9: 剩余时间
     */
    @Override
    public int reaminTime() {
        // The value must be an Integer; an absent key gives 0, which callers cannot tell apart
        // from a reported zero.
        if (checkHasCurrentDPID("9"))
            return (int) maps.get("9");
        return 0;
    }

    /**
     * DP11: 当前温度
     */
    @Override
    public int currentTemp() {
        if (checkHasCurrentDPID("11"))
            return (int) maps.get("11");
        return 0;
    }

    /**
     * DP12: 当前水量
     */
    @Override
    public int currentWater() {
        if (checkHasCurrentDPID("12"))
            return (int) maps.get("12");
        return 0;
    }

    /**
     * DP18故障报错
     */
    @Override
    public int getFault() {
        // Here 0 also means absent, and FotileDeviceErrorCode.checkErrorCode(0) returns "Error"
        // because 0 is not one of its keys.
        if (checkHasCurrentDPID("18"))
            return (int) maps.get("18");
        return 0;
    }

    /**
     * DP102 程序总时长
     */
    @Override
    public int totalTime() {
        if (checkHasCurrentDPID("102"))
            return (int) maps.get("102");
        return 0;
    }


}
