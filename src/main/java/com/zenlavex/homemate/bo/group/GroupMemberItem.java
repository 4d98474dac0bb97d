/*
 * Row data for a group member list: the Device, its GroupMember link, room and floor names, an
 * item type and a multiFloors flag, with setters only.
 */
package com.zenlavex.homemate.bo.group;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.Device;

public class GroupMemberItem extends BaseBo {
    protected Device device;
    protected String floorName;
    protected GroupMember groupMember;
    protected int itemType;
    protected boolean multiFloors;
    protected String roomName;
    public void setDevice(Device device) {
        this.device = device;
    }
    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }
    public void setGroupMember(GroupMember groupMember) {
        this.groupMember = groupMember;
    }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    public void setMultiFloors(boolean b0) {
        this.multiFloors = b0;
    }
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
