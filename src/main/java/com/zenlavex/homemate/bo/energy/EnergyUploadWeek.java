/*
 * Data object for a weekly energy upload: device, family, user and record ids, the week, an energy
 * figure kept as a String, a type code and a working time. Only energy, record id, week and
 * working time have public setters. The other fields can be written only by subclasses, code in
 * this package or reflection-based deserialisation, and are read through the getters.
 */
package com.zenlavex.homemate.bo.energy;

import com.zenlavex.homemate.bo.BaseBo;

public class EnergyUploadWeek extends BaseBo {
    protected String deviceId;
    /**
     * Text, not a number, so it must be parsed before any arithmetic.
     */
    protected String energy;
    protected String energyUploadWeekId;
    protected String familyId;
    protected int type;
    protected String userId;
    protected String week;
    protected int workingTime;
    public EnergyUploadWeek() {
    }
    public EnergyUploadWeek(String s0, String s1, String s2, String s3, String s4, String s5, String s6, int i7, int i8, int i9, Long l10, Long l11) {
    }
    public String getDeviceId() {
        return deviceId;
    }
    public String getEnergy() {
        return energy;
    }
    public String getEnergyUploadWeekId() {
        return energyUploadWeekId;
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
    public String getWeek() {
        return week;
    }
    public int getWorkingTime() {
        return workingTime;
    }
    public void setEnergy(String energy) {
        this.energy = energy;
    }
    public void setEnergyUploadWeekId(String energyUploadWeekId) {
        this.energyUploadWeekId = energyUploadWeekId;
    }
    public void setWeek(String week) {
        this.week = week;
    }
    public void setWorkingTime(int workingTime) {
        this.workingTime = workingTime;
    }
}
