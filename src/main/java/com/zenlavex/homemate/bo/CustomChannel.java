/*
 * Mutable holder for one custom channel: int channel and sequence, string ids and name, each
 * stored and returned unchanged.
 */
package com.zenlavex.homemate.bo;

public class CustomChannel extends BaseBo {
    /**
     * channel is an int separate from the String stbChannelId; neither is derived from the other.
     */
    protected int channel;
    protected String channelName;
    protected String customChannelId;
    protected String deviceId;
    protected int sequence;
    protected String stbChannelId;
    public int getChannel() {
        return channel;
    }
    public String getChannelName() {
        return channelName;
    }
    public String getCustomChannelId() {
        return customChannelId;
    }
    public String getDeviceId() {
        return deviceId;
    }
    public int getSequence() {
        return sequence;
    }
    public String getStbChannelId() {
        return stbChannelId;
    }
    /**
     * Setters apply no checks, so negative channel or sequence values and null strings are stored
     * as given.
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }
    public void setChannelName(String s0) {
        this.channelName = s0;
    }
    public void setCustomChannelId(String s0) {
        this.customChannelId = s0;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    public void setStbChannelId(String s0) {
        this.stbChannelId = s0;
    }
}
