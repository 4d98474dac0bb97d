/*
 * Plain mutable record for one output of a linkage, holding string ids, a command with its action
 * name, and int settings for timing, tagging, pulses and four values. Every setter stores its
 * argument as given, with no null or range check, and every int reads 0 until set.
 */
package com.zenlavex.homemate.bo;

public class LinkageOutput extends BaseBo {
    protected String actionName;
    protected String command;
    /**
     * delayTime is an int with no unit or sign check, so a negative value is kept as passed.
     */
    protected int delayTime;
    protected String deviceId;
    protected int freq;
    protected String linkageId;
    protected String linkageOutputId;
    /**
     * Only a setter exists here for name, so reading it back needs direct field access, which is
     * open to subclasses and to this package.
     */
    protected String name;
    protected int outPutTag;
    protected String outPutTagId;
    protected int outputType;
    /**
     * pluseData and pluseNum are independent: setting one neither checks nor updates the other.
     */
    protected String pluseData;
    protected int pluseNum;
    protected String themeId;
    /**
     * value1 to value4 are four separate int slots, and nothing here ties them together, so a
     * caller that needs all four must set each one.
     */
    protected int value1;
    protected int value2;
    protected int value3;
    protected int value4;
    public String getActionName() {
        return actionName;
    }
    public String getCommand() {
        return command;
    }
    public int getDelayTime() {
        return delayTime;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public int getFreq() {
        return freq;
    }
    public String getLinkageId() {
        return linkageId;
    }
    public String getLinkageOutputId() {
        return linkageOutputId;
    }
    public int getOutPutTag() {
        return outPutTag;
    }
    public String getOutPutTagId() {
        return outPutTagId;
    }
    public int getOutputType() {
        return outputType;
    }
    public String getPluseData() {
        return pluseData;
    }
    public int getPluseNum() {
        return pluseNum;
    }
    public String getThemeId() {
        return themeId;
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
    public void setActionName(String s0) {
        this.actionName = s0;
    }
    public void setCommand(String command) {
        this.command = command;
    }
    public void setDelayTime(int i0) {
        this.delayTime = i0;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setFreq(int freq) {
        this.freq = freq;
    }
    public void setLinkageId(String s0) {
        this.linkageId = s0;
    }
    public void setLinkageOutputId(String s0) {
        this.linkageOutputId = s0;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setOutPutTag(int i0) {
        this.outPutTag = i0;
    }
    public void setOutPutTagId(String s0) {
        this.outPutTagId = s0;
    }
    public void setOutputType(int i0) {
        this.outputType = i0;
    }
    public void setPluseData(String s0) {
        this.pluseData = s0;
    }
    public void setPluseNum(int i0) {
        this.pluseNum = i0;
    }
    public void setThemeId(String s0) {
        this.themeId = s0;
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
