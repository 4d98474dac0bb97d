/*
 * Records one device's usage tally for a user within a family: the device's id, name and type plus
 * an integral count. The full constructor sets every field, including the inherited uid. After
 * construction only integral has a setter, so the other fields keep their constructor values.
 */
package com.zenlavex.homemate.bo;

public class DeviceUseStatistics extends BaseBo {
    protected String deviceId;
    protected String deviceName;
    protected int deviceType;
    protected String familyId;
    protected int integral;
    protected String userId;
    /**
     * Leaves the strings null and the ints 0.
     */
    public DeviceUseStatistics() {
    }
    public DeviceUseStatistics(String familyId, String userId, String uid, String deviceId, int integral, int deviceType, String deviceName) {
        this.familyId = familyId;
        this.userId = userId;
        this.uid = uid;
        this.deviceId = deviceId;
        this.integral = integral;
        this.deviceType = deviceType;
        this.deviceName = deviceName;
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
