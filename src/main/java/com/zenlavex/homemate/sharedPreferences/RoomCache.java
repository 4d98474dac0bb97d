/*
 * Caches room data in the "ViHome_SPF" preference file: the room list per family as Gson JSON, the
 * selected room id and selected index per family, and a status string per uid and room id. Writers
 * take a Context, ignore calls with a null context or an empty family or uid, and commit
 * synchronously. When nothing is stored, readers return an empty list, 0, the fixed "allRoom"
 * marker or the current family id. The private key builders keep these four kinds of entries under
 * distinct prefixes.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间相关的缓存
 *
 */
public class RoomCache {

    private static final String ROOM = "roomStore";
    private static final String ROOMS = "roomsStore";
    private static final String KEY_ROOM_IMGAGE_RUL = "roomImgUrlCache";
    //Select index
    private static final String ROOMS_SELECT_INDEX = "roomsStore_select_index";

    //保存房间列表
    public static void saveRooms(Context context, String familyId, List<Room> rooms) {
        if (context == null || StringUtil.isEmpty(familyId)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Gson gson = new Gson();
        // The whole list is replaced on each save; Gson writes it as a JSON array under
        // "roomsStore_" plus the family id.
        editor.putString(getRoomsKey(familyId), gson.toJson(rooms));
        editor.commit();
    }

    //获取房间列表
    public static List<Room> getRooms(Context context, String familyId) {
        List<Room> rooms = new ArrayList<Room>();
        if (context == null) {
            return rooms;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        // familyId is not checked here, so a null id simply becomes the text "null" inside the
        // key.
        String json = sp.getString(getRoomsKey(familyId), "");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the List<Room> element type, so Gson builds
            // Room objects instead of generic maps.
            rooms = gson.fromJson(json, new TypeToken<List<Room>>() {
            }.getType());
        }
        return rooms;
    }

    /**
     * 存储当前选中的房间ID
     *
     * @param roomId
     */
    public static void saveSelectDeviceRoom(Context context, String familyId, String roomId) {
        if (context == null || StringUtil.isEmpty(familyId)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stored under the double-underscore key from getSelectKey, so family "f1" uses
        // "roomStore__f1".
        editor.putString(getSelectKey(familyId), roomId);
        editor.commit();
    }

    /**
     * 保存当前选中房间的索引
     *
     * @param select
     */
    public static void saveSelectIndex(Context context, String familyId, int select) {
        if (context == null || StringUtil.isEmpty(familyId)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(getSelectIndexKey(familyId), select);
        editor.commit();
    }

    /**
     * 获取当前选中房间索引
     *
     * @return
     */
    public static int getSelectIndex(Context context, String familyId) {
        if (context == null) {
            return 0;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        // 0 is also returned when nothing was saved, which reads as the first position.
        return sp.getInt(getSelectIndexKey(familyId), 0);
    }

    private static String getRoomsKey(String familyId) {
        return ROOMS + "_" + familyId;
    }

    private static String getKey(String familyIdAndRoomId) {
        return ROOM + "_" + familyIdAndRoomId;
    }

    private static String getSelectIndexKey(String familyId) {
        return ROOMS_SELECT_INDEX + "_" + familyId;
    }

    /**
     * The double underscore keeps this key apart from per-room status keys, which are "roomStore_"
     * plus uid, "_" and room id; those could only start with "roomStore__" if uid were empty, and
     * saveRoom refuses that.
     */
    private static String getSelectKey(String familyId) {
        return ROOM + "__" + familyId;
    }

    private static final String ALL_ROOM = "allRoom";

    /**
     * 保存某个room的状态信息
     *  @param context
     * @param uid
     * @param roomId
     * @param roomStatus
     */
    public static void saveRoom(Context context, String uid, String roomId, String roomStatus) {
        if (context == null || StringUtil.isEmpty(uid) || StringUtil.isEmpty(roomId)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The key combines uid and room id, e.g. "u1" and "r1" give "roomStore_u1_r1".
        String key = uid + "_" + roomId;
        editor.putString(getKey(key), roomStatus);
        editor.commit();
    }

    /**
     * 根据roomId和uid取得某个room的状态
     *
     * @param context
     * @param uid
     * @param roomId
     * @return
     */
    public static String getRoom(Context context, String uid, String roomId) {
        // When no status is stored, or the context is null, the current family id is returned in
        // place of null.
        String defValue = FamilyManager.getCurrentFamilyId();
        if (context == null) {
            return defValue;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        String key = uid + "_" + roomId;
        return sp.getString(getKey(key), defValue);
    }


    /**
     * 当前选择的设备所对应的房间Id
     *
     * @param familyId
     * @return
     */
    public static String getSelectDeviceRoom(Context context, String familyId) {
        // Falls back to the "allRoom" marker when no room was selected for the family or no
        // context is available.
        String defValue = ALL_ROOM;
        if (context == null) {
            return defValue;
        }
        SharedPreferences sp = context.getSharedPreferences("ViHome_SPF",
                Context.MODE_PRIVATE);
        return sp.getString(getSelectKey(familyId), defValue);
    }

}
