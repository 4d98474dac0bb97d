/*
 * Gathers a device's full reported state: the main switch, motor state and position, lighting,
 * heat drying, wind drying and sterilizing. Each of these is paired with a time string, and an
 * exception message has its own time as well. It extends ClotheShorseStatus, which adds nothing to
 * BaseBo, so every field here is declared in this class. Values are stored and returned one by one
 * through accessors, with no logic linking them.
 */
package com.zenlavex.homemate.bo.clotheshorse;

public class ClotheShorseAllStatus extends ClotheShorseStatus {
    protected String deviceId;
    /**
     * Each state string has a matching time string with its own setter. Updating a state without
     * also setting its time leaves the old time in place.
     */
    protected String exceptionInfo;
    protected String exceptionInfoTime;
    protected String heatDryingState;
    protected String heatDryingStateTime;
    /**
     * The duration ints for heat drying, lighting, sterilizing and wind drying read 0 until
     * assigned. They share their names with the fields of ClotheShorseCountdown.
     */
    protected int heatDryingTime;
    protected String lightingState;
    protected String lightingStateTime;
    protected int lightingTime;
    /**
     * States are strings rather than enums or ints, so any text is accepted. Compare them with
     * equals, not ==.
     */
    protected String mainSwitchState;
    protected String mainSwitchStateTime;
    /**
     * motorPosition is the only int among the motor values, and its range is not checked here.
     * motorPositionTime records its time as a string.
     */
    protected int motorPosition;
    protected String motorPositionTime;
    protected String motorState;
    protected String motorStateTime;
    protected String sterilizingState;
    protected String sterilizingStateTime;
    protected int sterilizingTime;
    protected String windDryingState;
    protected String windDryingStateTime;
    protected int windDryingTime;
    public String getDeviceId() {
        return deviceId;
    }
    public String getExceptionInfo() {
        return exceptionInfo;
    }
    public String getExceptionInfoTime() {
        return exceptionInfoTime;
    }
    public String getHeatDryingState() {
        return heatDryingState;
    }
    public String getHeatDryingStateTime() {
        return heatDryingStateTime;
    }
    public int getHeatDryingTime() {
        return heatDryingTime;
    }
    public String getLightingState() {
        return lightingState;
    }
    public String getLightingStateTime() {
        return lightingStateTime;
    }
    public int getLightingTime() {
        return lightingTime;
    }
    public String getMainSwitchState() {
        return mainSwitchState;
    }
    public String getMainSwitchStateTime() {
        return mainSwitchStateTime;
    }
    public int getMotorPosition() {
        return motorPosition;
    }
    public String getMotorPositionTime() {
        return motorPositionTime;
    }
    public String getMotorState() {
        return motorState;
    }
    public String getMotorStateTime() {
        return motorStateTime;
    }
    public String getSterilizingState() {
        return sterilizingState;
    }
    public String getSterilizingStateTime() {
        return sterilizingStateTime;
    }
    public int getSterilizingTime() {
        return sterilizingTime;
    }
    public String getWindDryingState() {
        return windDryingState;
    }
    public String getWindDryingStateTime() {
        return windDryingStateTime;
    }
    public int getWindDryingTime() {
        return windDryingTime;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    /**
     * Setters store their argument as given, so passing null clears the value. Nothing checks the
     * paired time string.
     */
    public void setExceptionInfo(String s0) {
        this.exceptionInfo = s0;
    }
    public void setExceptionInfoTime(String s0) {
        this.exceptionInfoTime = s0;
    }
    public void setHeatDryingState(String s0) {
        this.heatDryingState = s0;
    }
    public void setHeatDryingStateTime(String s0) {
        this.heatDryingStateTime = s0;
    }
    public void setLightingState(String s0) {
        this.lightingState = s0;
    }
    public void setLightingStateTime(String s0) {
        this.lightingStateTime = s0;
    }
    public void setMainSwitchState(String s0) {
        this.mainSwitchState = s0;
    }
    public void setMainSwitchStateTime(String s0) {
        this.mainSwitchStateTime = s0;
    }
    public void setMotorPosition(int i0) {
        this.motorPosition = i0;
    }
    public void setMotorPositionTime(String s0) {
        this.motorPositionTime = s0;
    }
    public void setMotorState(String s0) {
        this.motorState = s0;
    }
    public void setMotorStateTime(String s0) {
        this.motorStateTime = s0;
    }
    public void setSterilizingState(String s0) {
        this.sterilizingState = s0;
    }
    public void setSterilizingStateTime(String s0) {
        this.sterilizingStateTime = s0;
    }
    public void setWindDryingState(String s0) {
        this.windDryingState = s0;
    }
    public void setWindDryingStateTime(String s0) {
        this.windDryingStateTime = s0;
    }
}
