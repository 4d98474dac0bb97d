/*
 * Data object linking one device to one group by their ids; groupMemberId is the link record's own
 * id.
 */
package com.zenlavex.homemate.bo.group;

import com.zenlavex.homemate.bo.BaseBo;

public class GroupMember extends BaseBo {
    protected String deviceId;
    protected String groupId;
    protected String groupMemberId;
    public String getDeviceId() {
        return deviceId;
    }
    public String getGroupId() {
        return groupId;
    }
    public String getGroupMemberId() {
        return groupMemberId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public void setGroupMemberId(String s0) {
        this.groupMemberId = s0;
    }
}
