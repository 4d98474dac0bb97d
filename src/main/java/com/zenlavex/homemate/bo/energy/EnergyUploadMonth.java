/*
 * Holds one month's energy figure and working time for a device, family and user, tagged with a
 * type code and a record id. Its fields match EnergyUploadDay, with month in place of day.
 */
package com.zenlavex.homemate.bo.energy;

import com.zenlavex.homemate.bo.BaseBo;

public class EnergyUploadMonth extends BaseBo {
    protected String deviceId;
    /**
     * energy and month are strings, so numeric or date parsing is left to callers.
     */
    protected String energy;
    protected String energyUploadMonthId;
    protected String familyId;
    protected String month;
    protected int type;
    protected String userId;
    protected int workingTime;
    public EnergyUploadMonth() {
    }
    public EnergyUploadMonth(String s0, String s1, String s2, String s3, String s4, String s5, String s6, int i7, int i8, int i9, Long l10, Long l11) {
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getEnergy() {
        return energy;
    }
    public String getEnergyUploadMonthId() {
        return energyUploadMonthId;
    }
    public String getFamilyId() {
        return familyId;
    }
    public String getMonth() {
        return month;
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
     * energy, energyUploadMonthId and workingTime are the only fields this class gives setters.
     * The others are read through getters.
     */
    public void setEnergy(String energy) {
        this.energy = energy;
    }
    public void setEnergyUploadMonthId(String energyUploadMonthId) {
        this.energyUploadMonthId = energyUploadMonthId;
    }
    public void setWorkingTime(int workingTime) {
        this.workingTime = workingTime;
    }
}
