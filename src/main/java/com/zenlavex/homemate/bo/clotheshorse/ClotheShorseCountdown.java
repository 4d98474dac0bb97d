/*
 * Holds countdown values for one device's features, as ints for heat drying, lighting, sterilizing
 * and wind drying time. Each is set and read independently.
 */
package com.zenlavex.homemate.bo.clotheshorse;

import com.zenlavex.homemate.bo.BaseBo;

public class ClotheShorseCountdown extends BaseBo {
    protected String deviceId;
    /**
     * Each time is a plain int with no unit or bound fixed here. Because 0 is also the value
     * before any setter runs, an unset countdown looks the same as one set to zero.
     */
    protected int heatDryingTime;
    protected int lightingTime;
    protected int sterilizingTime;
    protected int windDryingTime;
    public String getDeviceId() {
        return deviceId;
    }
    public int getHeatDryingTime() {
        return heatDryingTime;
    }
    public int getLightingTime() {
        return lightingTime;
    }
    public int getSterilizingTime() {
        return sterilizingTime;
    }
    public int getWindDryingTime() {
        return windDryingTime;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setHeatDryingTime(int i0) {
        this.heatDryingTime = i0;
    }
    public void setLightingTime(int i0) {
        this.lightingTime = i0;
    }
    public void setSterilizingTime(int i0) {
        this.sterilizingTime = i0;
    }
    public void setWindDryingTime(int i0) {
        this.windDryingTime = i0;
    }
}
