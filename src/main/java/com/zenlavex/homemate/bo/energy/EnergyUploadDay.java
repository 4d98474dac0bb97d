/*
 * Holds one day's energy figure and working time for a device, family and user, tagged with a type
 * code and a record id.
 */
package com.zenlavex.homemate.bo.energy;

import com.zenlavex.homemate.bo.BaseBo;

public class EnergyUploadDay extends BaseBo {
    /**
     * Day and energy are strings, so no date or number format is enforced here.
     */
    protected String day;
    protected String deviceId;
    protected String energy;
    protected String energyUploadDayId;
    protected String familyId;
    protected int type;
    protected String userId;
    /**
     * workingTime is an int with no unit fixed here, and it defaults to 0.
     */
    protected int workingTime;
    public EnergyUploadDay() {
    }
    public EnergyUploadDay(String s0, String s1, String s2, String s3, String s4, String s5, String s6, int i7, int i8, int i9, Long l10, Long l11) {
    }
    public String getDay() {
        return day;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getEnergy() {
        return energy;
    }
    public String getEnergyUploadDayId() {
        return energyUploadDayId;
    }
    public String getFamilyId() {
        return familyId;
    }
    public int getType() {
        return type;
    }
    public String getUserId() {
        return userId;
    }
    public int getWorkingTime() {
        return workingTime;
    }
    /**
     * energy, energyUploadDayId and workingTime are the fields this class lets callers set. The
     * rest are read through getters.
     */
    public void setEnergy(String energy) {
        this.energy = energy;
    }
    public void setEnergyUploadDayId(String energyUploadDayId) {
        this.energyUploadDayId = energyUploadDayId;
    }
    public void setWorkingTime(int workingTime) {
        this.workingTime = workingTime;
    }
}
