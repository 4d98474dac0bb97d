/*
 * Data object for a device group: its id, name, number, type, picture, room, display order,
 * slowBrightness and slowOut values, and the owning family and user. GroupLibUtil.toDevice turns
 * it into a Device so a group can be listed and controlled like one. In that conversion groupId
 * fills both deviceId and groupId, and groupType becomes deviceType. The pic, groupNo,
 * slowBrightness, slowOut, familyId and userId fields are not carried over.
 */
package com.zenlavex.homemate.bo.group;

import com.zenlavex.homemate.bo.BaseBo;

public class DeviceGroup extends BaseBo {
    protected String familyId;
    protected String groupId;
    protected String groupName;
    protected int groupNo;
    /**
     * Copied into Device.deviceType, so it is read with the same type codes as real devices.
     */
    protected int groupType;
    protected String pic;
    protected String roomId;
    /**
     * Copied into Device.sequence, which orders the group among real devices.
     */
    protected int sequence;
    protected int slowBrightness;
    protected int slowOut;
    protected String userId;
    public String getFamilyId() {
        return familyId;
    }
    public String getGroupId() {
        return groupId;
    }
    public String getGroupName() {
        return groupName;
    }
    public int getGroupNo() {
        return groupNo;
    }
    public int getGroupType() {
        return groupType;
    }
    public String getPic() {
        return pic;
    }
    public String getRoomId() {
        return roomId;
    }
    public int getSequence() {
        return sequence;
    }
    public int getSlowBrightness() {
        return slowBrightness;
    }
    public int getSlowOut() {
        return slowOut;
    }
    public String getUserId() {
        return userId;
    }
    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public void setGroupName(String s0) {
        this.groupName = s0;
    }
    public void setGroupNo(int i0) {
        this.groupNo = i0;
    }
    public void setGroupType(int i0) {
        this.groupType = i0;
    }
    public void setPic(String pic) {
        this.pic = pic;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
    public void setSlowBrightness(int i0) {
        this.slowBrightness = i0;
    }
    public void setSlowOut(int i0) {
        this.slowOut = i0;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
