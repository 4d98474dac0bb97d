/*
 * Lets a device group stand in for a device and answers membership questions about groups.
 * toDevice and coverToDimmerDevices map DeviceGroup rows to Device objects. The membership checks
 * read each group's device id list from GroupMemberDao, and group status comes from
 * DeviceStatusDao. All methods are static and keep no state of their own.
 */
package com.zenlavex.homemate.bo.group;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.GroupMemberDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备组：组当作一个设备显示和控制，组的成员在groupMember表
 */
public class GroupLibUtil {

    /**
     * 组当作设备：deviceId与groupId都是组id
     */
    public static Device toDevice(DeviceGroup deviceGroup) {
        // A null group throws NullPointerException at the first getter below.
        Device device = new Device();
        device.setDeviceId(deviceGroup.getGroupId());
        device.setGroupId(deviceGroup.getGroupId());
        device.setDeviceName(deviceGroup.getGroupName());
        device.setRoomId(deviceGroup.getRoomId());
        device.setDeviceType(deviceGroup.getGroupType());
        device.setSequence(deviceGroup.getSequence());
        // uid, times and delFlag come from BaseBo, so the Device keeps the group record's own
        // state.
        device.setUid(deviceGroup.getUid());
        device.setCreateTime(deviceGroup.getCreateTime());
        device.setUpdateTime(deviceGroup.getUpdateTime());
        device.setDelFlag(deviceGroup.getDelFlag());
        return device;
    }

    public static List<Device> coverToDimmerDevices(List<DeviceGroup> groups) {
        // Null input gives an empty list; otherwise there is one Device per group, in input order.
        List<Device> devices = new ArrayList<>();
        if (groups != null) {
            for (DeviceGroup group : groups) {
                devices.add(toDevice(group));
            }
        }
        return devices;
    }

    public static DeviceStatus getGroupStatus(String groupId) {
        return DeviceStatusDao.getInstance().getGroupStatus(groupId);
    }

    public static boolean isDeviceGroupContainDevice(String groupId, String deviceId) {
        // Matches device ids by String.equals; a group with no members gives false.
        return GroupMemberDao.getInstance().getGroupMemberDeviceIdList(groupId).contains(deviceId);
    }

    /**
     * 两个组有相同的成员设备
     */
    public static boolean isDeviceGroupContainSameMember(String groupId1, String groupId2) {
        // Each id of group 2 is looked up in group 1's list. With {a,b} and {c,b} it returns true
        // on b. If either group is empty it returns false. The cost grows with the product of the
        // two sizes.
        List<String> members = GroupMemberDao.getInstance().getGroupMemberDeviceIdList(groupId1);
        for (String deviceId : GroupMemberDao.getInstance().getGroupMemberDeviceIdList(groupId2)) {
            if (members.contains(deviceId)) {
                return true;
            }
        }
        return false;
    }
}
