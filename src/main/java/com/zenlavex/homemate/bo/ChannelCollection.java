/*
 * Mutable holder with string ids for itself, a country and a device, plus an int channelId and an
 * int isHd, all read and written directly.
 */
package com.zenlavex.homemate.bo;

public class ChannelCollection extends BaseBo {
    protected String channelCollectionId;
    /**
     * channelId is an int, unlike Channel's String channelId, so matching the two needs a
     * conversion.
     */
    protected int channelId;
    protected String countryId;
    protected String deviceId;
    /**
     * isHd is an int, so values other than 0 and 1 are accepted.
     */
    protected int isHd;
    public String getChannelCollectionId() {
        return channelCollectionId;
    }
    public int getChannelId() {
        return channelId;
    }
    public String getCountryId() {
        return countryId;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public int getIsHd() {
        return isHd;
    }
    public void setChannelCollectionId(String s0) {
        this.channelCollectionId = s0;
    }
    public void setChannelId(int i0) {
        this.channelId = i0;
    }
    public void setCountryId(String s0) {
        this.countryId = s0;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setIsHd(int i0) {
        this.isHd = i0;
    }
}
