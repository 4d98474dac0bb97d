/*
 * Builds display items and request JSON for group members. getGroupMemberItems loads the current
 * family's room items, picks the default room, and passes both to getBoundDeviceItems. That method
 * looks up each member's device and attaches room and floor names. The JSON methods turn members
 * into an array of objects whose fields depend on whether the type is ADD_GROUP_MEMBER or
 * DELETE_GROUP_MAMBER.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.bo.group.GroupMember;
import com.zenlavex.homemate.bo.group.GroupMemberItem;
import com.zenlavex.homemate.bo.item.RoomItem;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.RoomDao;
import com.zenlavex.homemate.model.family.FamilyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupTool {
    /**
     * These are the selector values for getGroupMemberJsonObject, and a type that matches neither
     * gives an empty object.
     */
    public static final String ADD_GROUP_MEMBER = "add_group_member";
    public static final String DELETE_GROUP_MAMBER = "delete_group_mamber";

    /**
     * Convert GroupMembers to GroupMemberItems.
     *
     * @param groupMembers The GroupMembers.
     * @return a List of GroupMemberItems.
     */
    public static List<GroupMemberItem> getGroupMemberItems(List<GroupMember> groupMembers) {
        TimeConsumingHelper.startTime("getDeviceItems()");
        // The items to return.
        List<GroupMemberItem> itemList = null;
        Map<String, RoomItem> roomItems = RoomDao.getInstance().getRoomItems(FamilyManager.getCurrentFamilyId());
        // Find the default room item.
        RoomItem defaultRoomItem = null;
        // Uses the first room, in the map's iteration order, that FloorAndRoomTool reports as
        // default. If none is found, defaultRoomItem stays null and members in unknown rooms get
        // no room or floor name.
        for (Map.Entry<String, RoomItem> entry : roomItems.entrySet()) {
            RoomItem roomItem = entry.getValue();
            Room room = roomItem.getRoom();
            if (room != null && FloorAndRoomTool.isDefaultRoom(room, FamilyManager.getCurrentFamilyId())) {
                defaultRoomItem = roomItem;
                break;
            }
        }

        itemList = getBoundDeviceItems(groupMembers, roomItems, defaultRoomItem);

        TimeConsumingHelper.logConsumingTime("getDeviceItems()");
        return itemList;
    }


    /**
     * Get bound GroupMemberItem
     *
     * @param groupMembers
     * @param roomItemMap
     * @param defaultRoomItem
     * @return
     */
    public static List<GroupMemberItem> getBoundDeviceItems(List<GroupMember> groupMembers, Map<String, RoomItem>
            roomItemMap, RoomItem defaultRoomItem) {
        List<Device> devices = new ArrayList<>();
        List<GroupMemberItem> groupMemberItemList = new ArrayList<>();

        // Null or empty groupMembers give an empty list, never null.
        if (CollectionUtils.isNotEmpty(groupMembers)) {
            for (GroupMember groupMember : groupMembers) {
                // Members whose device is not found are skipped, so the result can be shorter than
                // the input; the remaining members keep their order.
                Device device = DeviceDao.getInstance().getDevice(groupMember.getDeviceId());
                if (device != null) {
                    devices.add(device);

                    GroupMemberItem groupMemberItem = new GroupMemberItem();
                    groupMemberItem.setDevice(device);
                    groupMemberItem.setGroupMember(groupMember);

                    String roomId = device.getRoomId();
                    RoomItem roomItem = null;
                    // The device's own room takes priority, and the default room is used only when
                    // roomId is not a key of the map.
                    if (roomItemMap.containsKey(roomId)) {
                        roomItem = roomItemMap.get(roomId);
                    } else if (defaultRoomItem != null) {
                        roomItem = defaultRoomItem;
                    }

                    if (roomItem != null) {
                        groupMemberItem.setMultiFloors(roomItem.isMultiFloors());
                        Room room = roomItem.getRoom();
                        if (room != null) {
                            groupMemberItem.setRoomName(room.getRoomName());
                        }
                        groupMemberItem.setFloorName(roomItem.getFloorName());
                    }
                    // Every item built here gets item type 0.
                    groupMemberItem.setItemType(0);
                    groupMemberItemList.add(groupMemberItem);
                }
            }
        }
        return groupMemberItemList;
    }


    public static JSONArray getGroupMemberJsonArray(List<GroupMember> groupMember, String type) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        // Produces one object per member in list order, and groupMember must be non-null.
        int count = groupMember.size();
        for (int i = 0; i < count; i++) {
            JSONObject jsonObject = getGroupMemberJsonObject(groupMember.get(i), type);
            jsonArray.put(jsonObject);
        }
        return jsonArray;
    }

    public static JSONObject getGroupMemberJsonObject(GroupMember groupMember, String type) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // type must be non-null because equals is called on it.
        if (type.equals(ADD_GROUP_MEMBER)) {
            setCommonGroupMember(jsonObject, groupMember);
        } else if (type.equals(DELETE_GROUP_MAMBER)) {
            jsonObject.put("groupMemberId", groupMember.getGroupMemberId());
            // The delete form always carries groupMemberId, and carries uid only when the member
            // has a non-empty deviceId; otherwise the missing id is logged and uid is left out.
            if (!StringUtil.isEmpty(groupMember.getDeviceId())) {
                jsonObject.put("uid", groupMember.getUid());
            } else {
                MyLogger.sLog().e("deviceId is null error");
            }
        }
        return jsonObject;
    }

    private static void setCommonGroupMember(JSONObject jsonObject, GroupMember groupMember) throws JSONException {
        // uid is added only for a member with a non-empty deviceId, while deviceId is always put.
        // Because org.json removes a key when its value is null, a null deviceId leaves the object
        // without that key.
        if (!StringUtil.isEmpty(groupMember.getDeviceId())) {
            jsonObject.put("uid", groupMember.getUid());
        }
        jsonObject.put("deviceId", groupMember.getDeviceId());
    }
}
