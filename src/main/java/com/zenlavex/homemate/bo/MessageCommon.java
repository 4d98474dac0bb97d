/*
 * Mutable message record that carries ids, text, free-form params and rule strings, and int fields
 * for classification, push and read state, time, ordering and four values. Every field has a
 * matching getter and setter, and each setter is a bare assignment, so no field is derived from
 * another or validated.
 */
package com.zenlavex.homemate.bo;

public class MessageCommon extends BaseBo {
    /**
     * classifiedSequence and sequence are independent ints: setting one leaves the other
     * unchanged, and both read 0 until set.
     */
    protected int classifiedSequence;
    protected String deviceId;
    protected int deviceType;
    protected String familyId;
    /**
     * infoType and type are separate ints, with no link enforced between them.
     */
    protected int infoType;
    /**
     * isPush is an int rather than a boolean, so any int value is accepted and kept as given.
     */
    protected int isPush;
    protected String messageCommonId;
    /**
     * params and rule are kept as opaque strings, and nothing here parses them or checks their
     * format.
     */
    protected String params;
    protected int readType;
    protected String rule;
    protected int sequence;
    protected String text;
    /**
     * time is an int, limited to 32 bits.
     */
    protected int time;
    protected int type;
    protected String userId;
    /**
     * value1 to value4 accept any int and default to 0.
     */
    protected int value1;
    protected int value2;
    protected int value3;
    protected int value4;
    public int getClassifiedSequence() {
        return classifiedSequence;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public int getDeviceType() {
        return deviceType;
    }
    public String getFamilyId() {
        return familyId;
    }
    public int getInfoType() {
        return infoType;
    }
    public int getIsPush() {
        return isPush;
    }
    public String getMessageCommonId() {
        return messageCommonId;
    }
    public String getParams() {
        return params;
    }
    public int getReadType() {
        return readType;
    }
    public String getRule() {
        return rule;
    }
    public int getSequence() {
        return sequence;
    }
    public String getText() {
        return text;
    }
    public int getTime() {
        return time;
    }
    public int getType() {
        return type;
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
    public void setClassifiedSequence(int classifiedSequence) {
        this.classifiedSequence = classifiedSequence;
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
    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }
    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }
    public void setMessageCommonId(String messageCommonId) {
        this.messageCommonId = messageCommonId;
    }
    public void setParams(String params) {
        this.params = params;
    }
    public void setReadType(int readType) {
        this.readType = readType;
    }
    public void setRule(String rule) {
        this.rule = rule;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    public void setText(String text) {
        this.text = text;
    }
    public void setTime(int time) {
        this.time = time;
    }
    public void setType(int type) {
        this.type = type;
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
