/*
 * Holds the values reported when a device joins: an activation type, two counts, a capabilities
 * int, an extended address and a join record id. Only setters are declared here, and none of them
 * checks its input.
 */
package com.zenlavex.homemate.bo;

public class DeviceJoinIn extends BaseBo {
    protected int activeType;
    protected int actualNum;
    protected int capabilities;
    protected int endpointNum;
    protected String extAddr;
    protected String joinInId;
    public void setActiveType(int i0) {
        this.activeType = i0;
    }
    public void setActualNum(int i0) {
        this.actualNum = i0;
    }
    public void setCapabilities(int i0) {
        this.capabilities = i0;
    }
    public void setEndpointNum(int i0) {
        this.endpointNum = i0;
    }
    public void setExtAddr(String extAddr) {
        this.extAddr = extAddr;
    }
    public void setJoinInId(String s0) {
        this.joinInId = s0;
    }
}
