/*
 * Extends Action with a device's live state: an online flag, an alarm type, and a group id with
 * its counted group status. The ids and the value1 to value4 readings come from Action.
 */
package com.zenlavex.homemate.bo;

/**
 * 设备状态表（deviceStatus）：设备当前的value1~value4、在线状态（1在线，0离线）、报警类型
 */
public class DeviceStatus extends Action {
    private String statusId;
    private int online;
    private int alarmType;
    private String groupId;
    private GroupStatus groupStatus;

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    /**
     * Only exactly 1 counts as online; 0 and any other number, such as 2, give false.
     */
    public boolean isOnline() {
        return online == 1;
    }

    /**
     * value1为0表示开
     */
    public boolean isOpen() {
        // Any nonzero value1, such as 1, makes this false.
        return value1 == 0;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public GroupStatus getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(GroupStatus groupStatus) {
        this.groupStatus = groupStatus;
    }

    @Override
    public String toString() {
        // Leaves out alarmType, groupId and groupStatus, so two statuses that differ only in those
        // fields print the same.
        return "DeviceStatus{statusId=" + statusId + ", uid=" + uid + ", deviceId=" + deviceId + ", value1=" + value1
                + ", value2=" + value2 + ", value3=" + value3 + ", value4=" + value4 + ", online=" + online + "}";
    }
}
