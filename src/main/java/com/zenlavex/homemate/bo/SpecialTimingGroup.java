/*
 * Carries a named timing group tied to a device, with a pause flag and a type code. Its fields are
 * read and written through plain accessors, and nothing links it to other types beyond inheriting
 * BaseBo.
 */
package com.zenlavex.homemate.bo;

public class SpecialTimingGroup extends BaseBo {
    protected String deviceId;
    /**
     * The pause flag is stored as an int rather than a boolean, so any integer is accepted, and it
     * reads 0 until set.
     */
    protected int isPause;
    protected String name;
    protected String timingGroupId;
    protected int type;
    public String getDeviceId() {
        return deviceId;
    }
    public int getIsPause() {
        return isPause;
    }
    public String getName() {
        return name;
    }
    public String getTimingGroupId() {
        return timingGroupId;
    }
    public int getType() {
        return type;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setIsPause(int i0) {
        this.isPause = i0;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setTimingGroupId(String s0) {
        this.timingGroupId = s0;
    }
    public void setType(int type) {
        this.type = type;
    }
}
