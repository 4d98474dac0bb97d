/*
 * Mutable holder for one countdown row. Ids, name, order, theme and pulse data are strings; freq,
 * the pause flag, pulse count, start time, time and four values are ints. Each is read and written
 * directly.
 */
package com.zenlavex.homemate.bo;

public class Countdown extends BaseBo {
    protected String countdownId;
    protected String deviceId;
    /**
     * All int columns read 0 until set, so an unset freq or time cannot be told apart from a
     * stored 0.
     */
    protected int freq;
    /**
     * isPause is an int, so any value is accepted, not only 0 or 1.
     */
    protected int isPause;
    protected String name;
    /**
     * order is a String; this class does not parse or check it.
     */
    protected String order;
    /**
     * pluseData, pluseNum, themeId and value1 to value4 match Action's fields by name and type,
     * but no conversion between the two is defined here.
     */
    protected String pluseData;
    protected int pluseNum;
    /**
     * startTime and time are plain ints with no unit or range check here.
     */
    protected int startTime;
    protected String themeId;
    protected int time;
    protected int value1;
    protected int value2;
    protected int value3;
    protected int value4;
    public String getCountdownId() {
        return countdownId;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public int getFreq() {
        return freq;
    }
    public int getIsPause() {
        return isPause;
    }
    public String getName() {
        return name;
    }
    public String getOrder() {
        return order;
    }
    public String getPluseData() {
        return pluseData;
    }
    public int getPluseNum() {
        return pluseNum;
    }
    public int getStartTime() {
        return startTime;
    }
    public String getThemeId() {
        return themeId;
    }
    public int getTime() {
        return time;
    }
    public int getValue1() {
        return value1;
    }
    public int getValue2() {
        return value2;
    }
    public int getValue3() {
        return value3;
    }
    public int getValue4() {
        return value4;
    }
    public void setCountdownId(String s0) {
        this.countdownId = s0;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setFreq(int freq) {
        this.freq = freq;
    }
    public void setIsPause(int i0) {
        this.isPause = i0;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setOrder(String order) {
        this.order = order;
    }
    public void setPluseData(String pluseData) {
        this.pluseData = pluseData;
    }
    public void setPluseNum(int i0) {
        this.pluseNum = i0;
    }
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
    public void setThemeId(String s0) {
        this.themeId = s0;
    }
    public void setTime(int time) {
        this.time = time;
    }
    public void setValue1(int value1) {
        this.value1 = value1;
    }
    public void setValue2(int value2) {
        this.value2 = value2;
    }
    public void setValue3(int value3) {
        this.value3 = value3;
    }
    public void setValue4(int value4) {
        this.value4 = value4;
    }
}
