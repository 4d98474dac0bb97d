package com.zenlavex.homemate.bo;

public class DeviceUseStatistics extends BaseBo {
    protected String deviceId;
    protected String deviceName;
    protected int deviceType;
    protected String familyId;
    protected int integral;
    protected String userId;
    public DeviceUseStatistics() {
    }
    public DeviceUseStatistics(String s0, String s1, String s2, String s3, int i4, int i5, String s6) {
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getDeviceName() {
        return deviceName;
    }
    public int getDeviceType() {
        return deviceType;
    }
    public String getFamilyId() {
        return familyId;
    }
    public int getIntegral() {
        return integral;
    }
    public String getUserId() {
        return userId;
    }
    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
