/*
 * Mutable record of a device's event state, with int fields for alarm level, brightness and
 * several status values, each stored unchanged by its setter and read back by its getter.
 */
package com.zenlavex.homemate.bo;

public class SensorEvent extends BaseBo {
    /**
     * Every int reads 0 until set, so an unset field looks the same as a stored 0.
     */
    protected int alarmLevel;
    protected int brightness;
    protected String deviceId;
    /**
     * deviceStatus, muteStatus, powerStatus and voiceStatus are independent ints, and setting one
     * leaves the others unchanged.
     */
    protected int deviceStatus;
    protected int muteStatus;
    protected int powerStatus;
    protected int voiceStatus;
    public int getAlarmLevel() {
        return alarmLevel;
    }
    public int getBrightness() {
        return brightness;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public int getDeviceStatus() {
        return deviceStatus;
    }
    public int getMuteStatus() {
        return muteStatus;
    }
    public int getPowerStatus() {
        return powerStatus;
    }
    public int getVoiceStatus() {
        return voiceStatus;
    }
    public void setAlarmLevel(int i0) {
        this.alarmLevel = i0;
    }
    public void setBrightness(int i0) {
        this.brightness = i0;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setDeviceStatus(int i0) {
        this.deviceStatus = i0;
    }
    public void setMuteStatus(int i0) {
        this.muteStatus = i0;
    }
    public void setPowerStatus(int i0) {
        this.powerStatus = i0;
    }
    public void setVoiceStatus(int i0) {
        this.voiceStatus = i0;
    }
}
