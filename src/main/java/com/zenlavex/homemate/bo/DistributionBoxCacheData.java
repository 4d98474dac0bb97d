/*
 * Caches one distribution box's latest electrical readings under a device id and an extended
 * address: mains voltage, current, power, power factor, two overload values and two alarm masks.
 * Every value is a plain int with a getter and setter and no scaling or range check. Units and any
 * fixed-point scale are therefore whatever the writer stored, and a reader must know them from
 * elsewhere.
 */
package com.zenlavex.homemate.bo;

public class DistributionBoxCacheData extends BaseBo {
    /**
     * Held in a full int, so the 16bit in the name does not stop bits above the sixteenth from
     * being stored. No bit is tested in this class.
     */
    protected int alarmMask_16bit;
    protected int currentOverload;
    protected String deviceId;
    protected String extAddr;
    protected int mainsAlarmMask;
    protected int mainsCurrent;
    protected int mainsVoltage;
    protected int power;
    /**
     * An int cannot hold a fraction, so any fractional value has to arrive already encoded as a
     * whole number.
     */
    protected int powerFactor;
    /**
     * The two overload fields are set independently, and neither is derived from the current or
     * voltage readings.
     */
    protected int voltageOverload;
    public int getAlarmMask_16bit() {
        return alarmMask_16bit;
    }
    public int getCurrentOverload() {
        return currentOverload;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getExtAddr() {
        return extAddr;
    }
    public int getMainsAlarmMask() {
        return mainsAlarmMask;
    }
    public int getMainsCurrent() {
        return mainsCurrent;
    }
    public int getMainsVoltage() {
        return mainsVoltage;
    }
    public int getPower() {
        return power;
    }
    public int getPowerFactor() {
        return powerFactor;
    }
    public int getVoltageOverload() {
        return voltageOverload;
    }
    public void setAlarmMask_16bit(int alarmMask_16bit) {
        this.alarmMask_16bit = alarmMask_16bit;
    }
    public void setCurrentOverload(int currentOverload) {
        this.currentOverload = currentOverload;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setExtAddr(String extAddr) {
        this.extAddr = extAddr;
    }
    public void setMainsAlarmMask(int mainsAlarmMask) {
        this.mainsAlarmMask = mainsAlarmMask;
    }
    public void setMainsCurrent(int mainsCurrent) {
        this.mainsCurrent = mainsCurrent;
    }
    public void setMainsVoltage(int mainsVoltage) {
        this.mainsVoltage = mainsVoltage;
    }
    public void setPower(int power) {
        this.power = power;
    }
    public void setPowerFactor(int powerFactor) {
        this.powerFactor = powerFactor;
    }
    public void setVoltageOverload(int voltageOverload) {
        this.voltageOverload = voltageOverload;
    }
}
