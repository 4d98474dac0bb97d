/*
 * Describes a theme for a device: a color string, angle, speed, variation and sequence numbers,
 * plus name and theme type codes. Each is an independent mutable field behind its own accessor. No
 * setter depends on another, so call order does not matter.
 */
package com.zenlavex.homemate.bo;

public class Theme extends BaseBo {
    /**
     * These int settings have no bounds in this class and read 0 until set.
     */
    protected int angle;
    /**
     * Color is a string with no format check, so whatever encoding callers use is stored as given.
     */
    protected String color;
    protected String deviceId;
    protected int nameType;
    protected int sequence;
    protected int speed;
    protected String themeId;
    protected int themeType;
    protected int variation;
    public int getAngle() {
        return angle;
    }
    public String getColor() {
        return color;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public int getNameType() {
        return nameType;
    }
    public int getSequence() {
        return sequence;
    }
    public int getSpeed() {
        return speed;
    }
    public String getThemeId() {
        return themeId;
    }
    public int getThemeType() {
        return themeType;
    }
    public int getVariation() {
        return variation;
    }
    public void setAngle(int i0) {
        this.angle = i0;
    }
    public void setColor(String s0) {
        this.color = s0;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setNameType(int i0) {
        this.nameType = i0;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    public void setSpeed(int i0) {
        this.speed = i0;
    }
    public void setThemeId(String s0) {
        this.themeId = s0;
    }
    public void setThemeType(int i0) {
        this.themeType = i0;
    }
    public void setVariation(int i0) {
        this.variation = i0;
    }
}
