/*
 * Mutable message record keyed by messageLastId, with family, user and device ids, text, and int
 * fields for type, read state, time and four values; each field has a getter and a setter that
 * assigns the argument unchanged.
 */
package com.zenlavex.homemate.bo;

public class MessageLast extends BaseBo {
    protected String deviceId;
    protected int deviceType;
    protected String familyId;
    /**
     * messageLastId is stored as passed, and nothing here generates or checks it.
     */
    protected String messageLastId;
    /**
     * readType accepts any int, and no set of allowed values is enforced.
     */
    protected int readType;
    protected String text;
    /**
     * time is an int that reads 0 until set, and the setter accepts negative values too.
     */
    protected int time;
    protected String userId;
    /**
     * The four int values are stored independently, and each defaults to 0.
     */
    protected int value1;
    protected int value2;
    protected int value3;
    protected int value4;
    public String getDeviceId() {
        return deviceId;
    }
    public int getDeviceType() {
        return deviceType;
    }
    public String getFamilyId() {
        return familyId;
    }
    public String getMessageLastId() {
        return messageLastId;
    }
    public int getReadType() {
        return readType;
    }
    public String getText() {
        return text;
    }
    public int getTime() {
        return time;
    }
    public String getUserId() {
        return userId;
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
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setMessageLastId(String s0) {
        this.messageLastId = s0;
    }
    public void setReadType(int readType) {
        this.readType = readType;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setTime(int time) {
        this.time = time;
    }
    public void setUserId(String userId) {
        this.userId = userId;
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
