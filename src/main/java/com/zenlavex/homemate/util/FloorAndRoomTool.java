package com.zenlavex.homemate.util;

import com.zenlavex.homemate.bo.Room;

public class FloorAndRoomTool {
    public static String getDefaultRoomIdsSql(String s0) {
        return null;
    }
    public static boolean isDefaultRoom(Room room, String familyId) {
        return false;
    }
    public static boolean isDefaultRoom(String roomId, String familyId) {
        return false;
    }
}
