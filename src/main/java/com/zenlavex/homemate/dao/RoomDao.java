/*
 * Data access for the "room" table, used as a single shared instance whose private constructor
 * sets the table name that every inherited query, insert, update and delete runs against. Reads
 * either query rooms alone or join them with the "floor" table on floorId, so rooms can be
 * filtered by family and paired with their floor names. The multi-step reads take DBHelper.LOCK so
 * their cursors and transactions don't interleave with other database work. insRoom and insertData
 * work as a pair: the first picks a new sequence, and the second keeps the stored sequence and
 * imgUrl if the room already exists before replacing the row.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Room;
import com.zenlavex.homemate.bo.item.RoomItem;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.FloorAndRoomTool;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 房间的数据库操作
 */
public class RoomDao extends AbstractBaseDao<Room> {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * synchronization.
     */
    private static RoomDao mInstance = new RoomDao();

    private RoomDao() {
        tableName = "room";
    }

    public static RoomDao getInstance() {
        return mInstance;
    }

    /**
     * Removes every room row of the floor, whatever its delFlag; an empty floorId returns early so
     * the delete never runs with an empty argument.
     */
    public void delAllRoomByFloorId(String floorId) {
        if (StringUtil.isEmpty(floorId)) {
            return;
        }
        deleteData(String.format(Locale.ENGLISH, "%s=? ", "floorId"), new String[]{floorId});
    }

    /**
     * 彻底删除房间
     */
    public void delRoom(String roomId) {
        if (StringUtil.isEmpty(roomId)) {
            return;
        }
        deleteData(String.format(Locale.ENGLISH, "%s=? ", "roomId"), new String[]{roomId});
    }

    /**
     * 返回一个map值，key为idKey，value为floorName + roomName
     */
    public Map<String, String> getRoomAndFloorNames(String familyId, String roomId, String idKey) {
        // Returns an empty map rather than null when no name is built, so callers can always call
        // putAll on the result.
        Map<String, String> floorMap = new HashMap<>();
        String floorName = "";
        String[] floorAndRoomName = selFloorNameAndRoomName(roomId, familyId);
        if (floorAndRoomName != null && floorAndRoomName.length == 2) {
            // The two names are joined with no separator, e.g. floor "1F" and room "Kitchen" give
            // "1FKitchen".
            floorName = (floorAndRoomName[0] == null ? "" : floorAndRoomName[0])
                    + (floorAndRoomName[1] == null ? "" : floorAndRoomName[1]);
        }
        if (!TextUtils.isEmpty(floorName)) {
            floorMap.put(idKey, floorName);
        }
        return floorMap;
    }

    /**
     * 获取家庭下所有房间
     *
     * @param familyId 要查询的familyId
     * @return key为roomId，value为RoomItem
     */
    public Map<String, RoomItem> getRoomItems(String familyId) {
        Map<String, RoomItem> map = new HashMap<>();
        if (TextUtils.isEmpty(familyId)) {
            return map;
        }
        // The lock and the transaction cover both queries, so the floor count and the room rows
        // are read against the same state.
        synchronized (DBHelper.LOCK) {
            beginTransaction();
            Cursor cursor = null;
            // Defaults to 1 so that, if the count query fails, every item is marked as
            // single-floor.
            int floorCount = 1;
            String sql = String.format(Locale.ENGLISH, "select count(*) from floor where familyId = ? and delFlag = %d", 0);
            try {
                cursor = getDB().rawQuery(sql, new String[]{familyId});
                if (cursor.moveToFirst()) {
                    floorCount = cursor.getInt(0);
                }
            } catch (Exception e) {
                MyLogger.kLog().e(e);
            } finally {
                closeCursor(cursor);
            }
            // sql语句求出对应家庭下的楼层和房间id
            sql = String.format(Locale.ENGLISH, "select * from room,floor where room.delFlag = %d and " +
                            "floor.delFlag = %d and room.floorId = floor.floorId and floor.familyId = ?",
                    0, 0);
            String[] params = new String[]{familyId};
            cursor = null;
            try {
                cursor = getDB().rawQuery(sql, params);
                while (cursor.moveToNext()) {
                    Room room = getSingleData(cursor);
                    String floorName = getString(cursor, "floorName");
                    if (room != null) {
                        RoomItem item = new RoomItem();
                        item.setRoom(room);
                        item.setFloorName(floorName);
                        // With 2 or more live floors, e.g. a count of 2, every item gets
                        // multiFloors true; with 0 or 1 it stays false.
                        item.setMultiFloors(floorCount > 1);
                        // Keyed by roomId, so a duplicate roomId keeps only the last row read.
                        map.put(room.getRoomId(), item);
                    }
                }
                // Only reached when the whole loop finishes; an exception skips it, and
                // endTransaction then ends the transaction without marking it successful.
                setTransactionSuccessful();
            } catch (Exception e) {
                MyLogger.kLog().e(e);
            } finally {
                closeCursor(cursor);
                endTransaction();
            }
            return map;
        }
    }

    /**
     * 获取楼层名称和房间名称
     */
    public Map<String, String> getRoomNameAndFloorName(String familyId, String uid, String roomId) {
        if (StringUtil.isEmpty(familyId) || StringUtil.isEmpty(uid) || StringUtil.isEmpty(roomId)) {
            return null;
        }
        // Each map key is built from family and uid, e.g. familyId "f1" and uid "u9" give "f1_u9";
        // any empty argument yields null instead of a map.
        String floorMapKey = familyId + "_" + uid;
        return getRoomAndFloorNames(familyId, roomId, floorMapKey);
    }

    /**
     * 获取一个家庭下设备列表中的房间名称和楼层名称
     */
    public Map<String, String> getRoomNameAndFloorNames(List<Device> deviceList, String familyId) {
        Map<String, String> floorMap = new HashMap<>();
        if (deviceList == null || deviceList.isEmpty()) {
            return floorMap;
        }
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            for (Device device : deviceList) {
                // Default rooms are skipped, and a roomId already in the map is not looked up
                // again, so each distinct room is queried at most once.
                if (!FloorAndRoomTool.isDefaultRoom(device.getRoomId(), familyId)
                        && !floorMap.containsKey(device.getRoomId())) {
                    try {
                        // Devices without a deviceId add nothing, even if their room would
                        // qualify.
                        if (!TextUtils.isEmpty(device.getDeviceId())) {
                            String roomId = device.getRoomId();
                            String floorIdKey = roomId;
                            // Here the key is the roomId itself, so the result maps roomId to the
                            // joined floor and room name.
                            Map<String, String> tempMap = getRoomAndFloorNames(familyId, device.getRoomId(), floorIdKey);
                            if (tempMap != null) {
                                floorMap.putAll(tempMap);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyLogger.commLog().e(e);
                    } finally {
                        closeCursor(cursor);
                    }
                }
            }
        }
        return floorMap;
    }

    /**
     * 添加房间
     */
    public void insRoom(Room room) {
        // 获取排序最大值
        int sequence = getMaxFieldValue("sequence", String.format(Locale.ENGLISH,
                        "%s=? and %s=? ", "floorId", "delFlag"),
                new String[]{room.getFloorId(), String.valueOf(0)});
        // New rooms go after the highest live sequence on the same floor, e.g. a max of 4 gives 5;
        // the MAX_VALUE check stops the +1 from overflowing.
        room.setSequence((sequence == Integer.MAX_VALUE) ? sequence : sequence + 1);
        // insertData may still overwrite this sequence with the stored one if the roomId already
        // exists.
        insertData(room);
    }

    /**
     * 获取一个家庭下的所有房间
     */
    public List<Room> selAllRooms(String familyId) {
        if (TextUtils.isEmpty(familyId)) {
            return new ArrayList<Room>();
        }
        String tables = "floor";
        // The floor is joined on floorId and only familyId is filtered; rows come back by floor
        // order, then room order, then creation time.
        String sql = "floor.familyId=? order by floor.sequence,room.sequence,room.createTime asc";
        return super.getListDataByMultiTable(tables, "floorId", "floorId", sql, new String[]{familyId});
    }

    /**
     * Counts by loading every matching roomId and taking the list size.
     */
    public int selFamilyAllRoomCount(String familyId) {
        List<String> roomIdList = selFamilyAllRoomIds(familyId);
        return roomIdList.size();
    }

    /**
     * 获取家庭下的所有房间id
     */
    public List<String> selFamilyAllRoomIds(String familyId) {
        return getListSingleDataByMultiTable("roomId", "floor", "floorId", "floorId",
                String.format(Locale.ENGLISH, " %s=? ", "familyId"), new String[]{familyId});
    }

    /**
     * 查询默认房间
     */
    public Room selFamilyDefaultRoom(String familyId) {
        if (TextUtils.isEmpty(familyId)) {
            return null;
        }
        String tables = "floor";
        // The default room is the one with roomType -1; if several match, the first returned row
        // wins.
        String sql = "floor.familyId=? and room.roomType=-1";
        Room room = null;
        List<Room> roomlist = super.getListDataByMultiTable(tables, "floorId", "floorId", sql, new String[]{familyId});
        if (roomlist != null && roomlist.size() > 0) {
            room = roomlist.get(0);
        }
        return room;
    }

    /**
     * 查询房间所属楼层
     */
    public String selFloorIdBy(String roomId) {
        return getArraySingleData("floorId", String.format(Locale.ENGLISH,
                "%s=? ", "roomId"), new String[]{roomId});
    }

    /**
     * 获取roomId对应的楼层名称和房间名称
     *
     * @param roomId
     * @param familyId
     * @return roomId为null时返回null，否则返回data为｛floorName，roomName｝
     */
    public String[] selFloorNameAndRoomName(String roomId, String familyId) {
        String[] data = null;
        Cursor cursor = null;
        // Only a null roomId gives null; any other roomId gives a two-element array.
        if (roomId == null) {
            MyLogger.kLog().e("roomId: null");
            return null;
        }
        // Entries stay null when no joined row matches the family and room.
        data = new String[2];

        String tables = String.format(Locale.ENGLISH, "%s,%s", "floor", "room");
        String floorColumnName = "floor" + "." + "floorId";
        String roomColumnName = "room" + "." + "floorId";

        String columns = String.format(Locale.ENGLISH, "%s,%s", "floorName", "roomName");
        // Builds "floor.familyId = ? AND floor.floorId=room.floorId AND room.roomId = ?", so a
        // room is found only if its floor belongs to the given family.
        String selection = "floor" + "." + "familyId" + " = ?" +
                " AND " + floorColumnName + "=" + roomColumnName +
                " AND " + "room" + "." + "roomId" + " = ?";


        synchronized (DBHelper.LOCK) {
            // No catch here: a query exception still closes the cursor in finally and then reaches
            // the caller.
            try {
                cursor = query(tables, columns, selection, new String[]{familyId, roomId});
                if (cursor != null && cursor.moveToFirst()) {
                    String floorName = getString(cursor, "floorName");
                    String roomName = getString(cursor, "roomName");
                    data[0] = floorName;
                    data[1] = roomName;
                }
            } finally {
                closeCursor(cursor);
            }
        }
        return data;
    }

    /**
     * 获取房间
     */
    public Room selRoomById(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            return null;
        }
        // A blank roomId returns null without querying.
        return getData(String.format(Locale.ENGLISH, "%s=? ", "roomId"), new String[]{roomId});
    }

    /**
     * 通过楼层Id，获取房间Id
     */
    public List<String> selRoomIdsByFloor(String floorId) {
        // Returns only rooms whose delFlag is 0.
        return getArrayListData("roomId", String.format(Locale.ENGLISH, "%s=? and %s=? ",
                "floorId", "delFlag"), new String[]{floorId, String.valueOf(0)});
    }

    /**
     * 根据房间号获取房间名称
     */
    public String selRoomNameByRoomId(String roomId) {
        return getArraySingleData("roomName", String.format(Locale.ENGLISH, "%s=? ", "roomId"),
                new String[]{roomId});
    }

    /**
     * 查询楼层下的所有房间
     */
    public List<Room> selRoomsByFloor(String floorId) {
        if (TextUtils.isEmpty(floorId)) {
            return new ArrayList<Room>();
        }
        // Orders by sequence, then createTime for rooms that share a sequence; an empty floorId
        // returns an empty list without querying.
        return getListData(String.format(Locale.ENGLISH, "%s=? order by %s,%s asc",
                "floorId", "sequence", "createTime"), new String[]{floorId});
    }

    /**
     * 查询已有设备所在房间
     */
    public List<Room> selRoomsHasDevices() {
        // The subquery keeps rooms that hold at least one device whose delFlag is 0, and the bound
        // argument keeps only rooms whose delFlag is 0.
        String sql = String.format(Locale.ENGLISH, "select * from %s where %s in (%s) and %s=? order by %s asc", tableName,
                "roomId", "select roomId from device where delFlag = 0", "delFlag", "sequence");
        String[] bindArgs = new String[]{String.valueOf(0)};
        List<Room> list = getListDataByOriginalSql(sql, bindArgs);
        return list;
    }

    /**
     * 更新老FloorId
     */
    public void updOldFloorFloorId(String oldFloorId, String newFloorId) {
        // Moves every room row on oldFloorId to newFloorId in one update, with no delFlag filter.
        ContentValues values = new ContentValues();
        values.put("floorId", newFloorId);
        super.updateColumn(values, "floorId" + "=? ", new String[]{oldFloorId});
    }

    /**
     * 更新房间FloorId
     */
    public void updRoomFloorId(String roomId, String floorId) {
        // Both ids must be non-empty, otherwise nothing is updated.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(floorId)) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("floorId", floorId);
        super.updateColumn(contentValues, "roomId" + "=? ", new String[]{roomId});

    }

    /**
     * 更新房间图片url和名称
     */
    public void updRoomUrlAndName(String imgUrl, String roomName, String roomId) {
        // Both values are written even if null or empty, unlike getContentValues, which leaves out
        // an empty imgUrl.
        ContentValues contentValues = new ContentValues();
        contentValues.put("imgUrl", imgUrl);
        contentValues.put("roomName", roomName);
        super.updateColumn(contentValues, "roomId" + "=? ", new String[]{roomId});
    }

    /**
     * 更新Room排序
     */
    public void updateRoomSequence(String sequence, String roomId) {
        String whereClause = String.format(Locale.ENGLISH, "%s= ?", "roomId");
        String whereArgs[] = {roomId};
        ContentValues contentValues = new ContentValues();
        // The sequence arrives as a String and is stored as given.
        contentValues.put("sequence", sequence);
        super.updateColumn(contentValues, whereClause, whereArgs);
    }

    /**
     * 更新房间图片url
     */
    public void updateRoomUrl(String imgUrl, String roomId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("imgUrl", imgUrl);
        super.updateColumn(contentValues, "roomId" + "=? ", new String[]{roomId});
    }

    /**
     * 更新多个房间
     */
    public long updateRooms(List<Room> rooms) {
        return updateListData(rooms);
    }


    /**
     * Base columns come from getBaseContentValues, then the room fields are added; imgUrl is left
     * out when empty so that no empty value is written for it.
     */
    @Override
    public ContentValues getContentValues(Room data) {
        ContentValues contentValues = getBaseContentValues(data);
        contentValues.put("roomId", data.getRoomId());
        contentValues.put("floorId", data.getFloorId());
        contentValues.put("roomName", data.getRoomName());
        contentValues.put("roomType", data.getRoomType());
        contentValues.put("sequence", data.getSequence());
        if (!StringUtil.isEmpty(data.getImgUrl())) {
            contentValues.put("imgUrl", data.getImgUrl());
        }
        return contentValues;
    }

    /**
     * Common columns are filled by setCommonEnd before the room fields; each room column is looked
     * up by name.
     */
    @Override
    public Room getSingleData(Cursor cursor) {
        // 载入返回对象
        Room data = new Room();
        setCommonEnd(cursor, data);
        data.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        data.setImgUrl(cursor.getString(cursor.getColumnIndex("imgUrl")));
        data.setRoomId(cursor.getString(cursor.getColumnIndex("roomId")));
        data.setRoomName(cursor.getString(cursor.getColumnIndex("roomName")));
        data.setFloorId(cursor.getString(cursor.getColumnIndex("floorId")));
        data.setRoomType(cursor.getInt(cursor.getColumnIndex("roomType")));
        return data;
    }

    @Override
    public void insertData(Room data) {
        if (data == null) {
            MyLogger.llog().e("RoomDao room is null ~");
            return;
        }
        // Matches the same roomId among rows whose delFlag is 0, to tell whether this insert
        // replaces an existing room.
        String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=? ", "roomId", "delFlag");
        String[] whereArgs = new String[]{data.getRoomId(), String.valueOf(0)};
        int arraySingleIntData = super.getArraySingleIntData("sequence", whereClause, whereArgs);
        // A result of -1 leaves the caller's sequence in place; any other value keeps the existing
        // room's position.
        if (arraySingleIntData != -1) {
            data.setSequence(arraySingleIntData);
        }
        String arraySingleData = super.getArraySingleData("imgUrl", whereClause, whereArgs);
        // A stored non-empty imgUrl replaces the incoming one, so the existing image survives the
        // replace.
        if (!StringUtil.isEmpty(arraySingleData)) {
            data.setImgUrl(arraySingleData);
        }
        // replaceData writes the row with the sequence and imgUrl settled above.
        super.replaceData(data);
    }
}
