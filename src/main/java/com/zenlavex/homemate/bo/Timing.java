package com.zenlavex.homemate.bo;

public class Timing extends BaseBo {
    protected String command;
    protected String deviceId;
    protected int freq;
    protected int hour;
    protected int isHD;
    protected int isPause;
    protected int minute;
    protected String name;
    protected String pluseData;
    protected int pluseNum;
    protected String resourceId;
    protected int second;
    protected int showIndex;
    protected String themeId;
    protected String timingGroupId;
    protected String timingId;
    protected int timingType;
    protected int typeId;
    protected int value1;
    protected int value2;
    protected int value3;
    protected int value4;
    protected int week;
    public String getCommand() {
        return command;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public int getFreq() {
        return freq;
    }
    public long getHour() {
        return hour;
    }
    public int getIsHD() {
        return isHD;
    }
    public int getIsPause() {
        return isPause;
    }
    public int getMinute() {
        return minute;
    }
    public String getName() {
        return name;
    }
    public String getPluseData() {
        return pluseData;
    }
    public int getPluseNum() {
        return pluseNum;
    }
    public String getResourceId() {
        return resourceId;
    }
    public int getSecond() {
        return second;
    }
    public int getShowIndex() {
        return showIndex;
    }
    public String getThemeId() {
        return themeId;
    }
    public String getTimingGroupId() {
        return timingGroupId;
    }
    public String getTimingId() {
        return timingId;
    }
    public int getTimingType() {
        return timingType;
    }
    public int getTypeId() {
        return typeId;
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
    public int getWeek() {
        return week;
    }
    public void setCommand(String command) {
        this.command = command;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setFreq(int freq) {
        this.freq = freq;
    }
    public void setHour(int i0) {
        this.hour = i0;
    }
    public void setIsHD(int i0) {
        this.isHD = i0;
    }
    public void setIsPause(int i0) {
        this.isPause = i0;
    }
    public void setMinute(int i0) {
        this.minute = i0;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPluseData(String s0) {
        this.pluseData = s0;
    }
    public void setPluseNum(int i0) {
        this.pluseNum = i0;
    }
    public void setResourceId(String s0) {
        this.resourceId = s0;
    }
    public void setSecond(int i0) {
        this.second = i0;
    }
    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }
    public void setThemeId(String s0) {
        this.themeId = s0;
    }
    public void setTimingGroupId(String s0) {
        this.timingGroupId = s0;
    }
    public void setTimingId(String s0) {
        this.timingId = s0;
    }
    public void setTimingType(int i0) {
        this.timingType = i0;
    }
    public void setTypeId(int typeId) {
        this.typeId = typeId;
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
    public void setWeek(int week) {
        this.week = week;
    }
}
