/*
 * Links a device id to a family id and a user id in three mutable strings, where each setter
 * stores its argument as given, null included, and each getter returns the stored reference.
 */
package com.zenlavex.homemate.bo;

public class LocalSecuritySort extends BaseBo {
    protected String deviceId;
    protected String familyId;
    protected String userId;
    public String getDeviceId() {
        return deviceId;
    }
    public String getFamilyId() {
        return familyId;
    }
    public String getUserId() {
        return userId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
