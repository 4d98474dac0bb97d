/*
 * Recognises a family's default room, either from a Room's roomType or by matching an id against
 * the default room that RoomDao looks up, and formats that room's id as an SQL IN list.
 */
package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.dao.RoomDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层和房间：每个家庭有一个默认房间（roomType为-1）
 */
public class FloorAndRoomTool {
    public static final int DEFAULT_ROOM_TYPE = -1;

    public static boolean isDefaultRoom(Room room, String familyId) {
        // Only the roomType decides the answer, and a null room gives false.
        return room != null && room.getRoomType() == DEFAULT_ROOM_TYPE;
    }

    public static boolean isDefaultRoom(String roomId, String familyId) {
        // Each call queries the DAO; when the family has no default room, every roomId, null
        // included, answers false.
        Room room = RoomDao.getInstance().selFamilyDefaultRoom(familyId);
        return room != null && StringUtil.isEqual(room.getRoomId(), roomId);
    }

    /**
     * 家庭默认房间的roomId，用于SQL的IN列表（'id'），没有时为''
     */
    public static String getDefaultRoomIdsSql(String familyId) {
        List<String> roomIds = new ArrayList<>();
        Room room = RoomDao.getInstance().selFamilyDefaultRoom(familyId);
        // An empty id is added when no default room exists, so the result is always exactly one
        // quoted value, which is '' in that case.
        roomIds.add(room == null ? "" : room.getRoomId());
        return SqlUtils.getInSQL(roomIds);
    }
}
