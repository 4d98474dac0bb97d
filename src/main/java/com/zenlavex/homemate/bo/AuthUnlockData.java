/*
 * Mutable holder for one authorized-unlock record. Ids, authorizer, day, device and phone are
 * strings; status, counts and times are ints. Getters come first, then setters, each a direct
 * field access.
 */
package com.zenlavex.homemate.bo;

public class AuthUnlockData extends BaseBo {
    /**
     * The int columns read 0 when unset, so a stored 0 cannot be told apart from a missing value.
     */
    protected int authorizeStatus;
    /**
     * authorizedId is an int while authorizedUnlockId is a String; they are separate fields and
     * neither is derived from the other.
     */
    protected int authorizedId;
    protected String authorizedUnlockId;
    protected String authorizer;
    /**
     * day is text, unlike the int startTime and time, so no date parsing or range check happens
     * for it.
     */
    protected String day;
    protected String deviceId;
    /**
     * isSmsResend is an int, not a boolean, so any value can be stored, not only 0 or 1.
     */
    protected int isSmsResend;
    protected int number;
    protected String phone;
    protected int pwdUseType;
    protected int startTime;
    protected int time;
    protected int unlockNum;
    public int getAuthorizeStatus() {
        return authorizeStatus;
    }
    public int getAuthorizedId() {
        return authorizedId;
    }
    public String getAuthorizedUnlockId() {
        return authorizedUnlockId;
    }
    public String getAuthorizer() {
        return authorizer;
    }
    public String getDay() {
        return day;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public int getIsSmsResend() {
        return isSmsResend;
    }
    public int getNumber() {
        return number;
    }
    public String getPhone() {
        return phone;
    }
    public int getPwdUseType() {
        return pwdUseType;
    }
    public int getStartTime() {
        return startTime;
    }
    public int getTime() {
        return time;
    }
    public int getUnlockNum() {
        return unlockNum;
    }
    public void setAuthorizeStatus(int authorizeStatus) {
        this.authorizeStatus = authorizeStatus;
    }
    public void setAuthorizedId(int authorizedId) {
        this.authorizedId = authorizedId;
    }
    public void setAuthorizedUnlockId(String authorizedUnlockId) {
        this.authorizedUnlockId = authorizedUnlockId;
    }
    public void setAuthorizer(String authorizer) {
        this.authorizer = authorizer;
    }
    public void setDay(String day) {
        this.day = day;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setIsSmsResend(int isSmsResend) {
        this.isSmsResend = isSmsResend;
    }
    public void setNumber(int number) {
        this.number = number;
    }
    /**
     * The phone string is stored exactly as passed, with no format check.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setPwdUseType(int pwdUseType) {
        this.pwdUseType = pwdUseType;
    }
    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
    public void setTime(int time) {
        this.time = time;
    }
    public void setUnlockNum(int unlockNum) {
        this.unlockNum = unlockNum;
    }
}
