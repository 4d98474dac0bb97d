/*
 * Mutable holder for one channel row: id, name, city and province as strings, sequence and type as
 * ints, with direct getters and setters.
 */
package com.zenlavex.homemate.bo;

public class Channel extends BaseBo {
    protected String channelId;
    protected String channelName;
    protected String city;
    protected String province;
    /**
     * sequence and type default to 0 and are stored without range checks.
     */
    protected int sequence;
    protected int type;
    public String getChannelId() {
        return channelId;
    }
    public String getChannelName() {
        return channelName;
    }
    public String getCity() {
        return city;
    }
    public String getProvince() {
        return province;
    }
    public int getSequence() {
        return sequence;
    }
    public int getType() {
        return type;
    }
    /**
     * channelId is a String here, while ChannelCollection keeps its channelId as an int.
     */
    public void setChannelId(String s0) {
        this.channelId = s0;
    }
    public void setChannelName(String s0) {
        this.channelName = s0;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public void setProvince(String s0) {
        this.province = s0;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    public void setType(int type) {
        this.type = type;
    }
}
