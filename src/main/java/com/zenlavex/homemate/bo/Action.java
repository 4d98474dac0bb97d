/*
 * Data holder for one device action. getAction builds one from a DeviceStatus by copying the
 * device id, four values, pulse data, uid, theme id and pulse count. It leaves command null for
 * the caller to set.
 */
package com.zenlavex.homemate.bo;

/**
 * 设备动作：对deviceId执行command，带value1~value4，以及主题和脉冲数据
 */
public class Action extends BaseBo {
    protected String deviceId;
    protected String command;
    protected int value1;
    protected int value2;
    protected int value3;
    protected int value4;
    protected String themeId;
    protected int pluseNum;
    protected String pluseData;

    /**
     * Leaves every field at its default: null strings and zero ints.
     */
    public Action() {
    }

    /**
     * themeId and pluseNum are not parameters, so they stay null and 0 unless set afterwards.
     */
    public Action(String deviceId, String command, int value1, int value2, int value3, int value4, String pluseData) {
        this.deviceId = deviceId;
        this.command = command;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.pluseData = pluseData;
    }

    /**
     * 以设备当前状态生成动作
     */
    public static Action getAction(DeviceStatus deviceStatus) {
        // A null deviceStatus throws NullPointerException here. Example: a status with value1=1
        // and value2=0 gives an Action with the same values and command null.
        Action action = new Action(deviceStatus.getDeviceId(), null, deviceStatus.getValue1(), deviceStatus.getValue2(),
                deviceStatus.getValue3(), deviceStatus.getValue4(), deviceStatus.getPluseData());
        // uid, themeId and pluseNum are copied through setters because the constructor does not
        // take them; without these lines they would stay empty.
        action.setUid(deviceStatus.getUid());
        action.setThemeId(deviceStatus.getThemeId());
        action.setPluseNum(deviceStatus.getPluseNum());
        return action;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public int getValue2() {
        return value2;
    }

    public void setValue2(int value2) {
        this.value2 = value2;
    }

    public int getValue3() {
        return value3;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }

    public int getValue4() {
        return value4;
    }

    public void setValue4(int value4) {
        this.value4 = value4;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public int getPluseNum() {
        return pluseNum;
    }

    public void setPluseNum(int pluseNum) {
        this.pluseNum = pluseNum;
    }

    public String getPluseData() {
        return pluseData;
    }

    public void setPluseData(String pluseData) {
        this.pluseData = pluseData;
    }

    @Override
    public String toString() {
        // Lists only the device id, command and value1 to value4; theme, pulse and BaseBo fields
        // are left out of the text.
        return "Action{deviceId=" + deviceId + ", command=" + command + ", value1=" + value1 + ", value2=" + value2
                + ", value3=" + value3 + ", value4=" + value4 + "}";
    }
}
