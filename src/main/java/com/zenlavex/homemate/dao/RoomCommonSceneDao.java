/*
 * Keeps, per user and room, which scenes appear among that room's common scenes and in what order.
 * Rows of "roomcommonscene" hold userId, roomId, sceneNo and sceneSequence. Reads join them to the
 * scene table by sceneNo, so getSingleData expects scene columns such as sceneName and onOffFlag
 * in its cursor. The update methods renumber or insert rows inside a transaction under
 * DBHelper.LOCK, while the deletions remove rows by scene number for the current cached user.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.sharedPreferences.UserCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.StringUtil;
import com.tencent.wcdb.SQLException;
import com.tencent.wcdb.database.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RoomCommonSceneDao extends AbstractBaseDao<Scene> {

    public RoomCommonSceneDao() {
        tableName = "roomcommonscene";
    }

    @Override
    public ContentValues getContentValues(Scene scene) {
        // Uses the base content values rather than the app ones, then adds the four link columns.
        // Scene name and flags are not stored here and come from the scene table when read.
        ContentValues values = getBaseContentValues(scene);
        values.put("userId", scene.getUserId());
        values.put("roomId", scene.getRoomId());
        values.put("sceneNo", scene.getSceneNo());
        values.put("sceneSequence", scene.getSceneSequence());
        return values;
    }

    @Override
    public Scene getSingleData(Cursor cursor) {
        Scene scene = new Scene();
        setAppCommonEnd(cursor, scene);
        // sceneName, onOffFlag, sceneId, groupId and pic are not columns this DAO writes, so this
        // mapper needs a cursor joined with the scene table, as in selRoomCommonScene.
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String sceneNo = cursor.getString(cursor.getColumnIndex("sceneNo"));
        String sceneName = cursor.getString(cursor.getColumnIndex("sceneName"));
        String roomId = cursor.getString(cursor.getColumnIndex("roomId"));
        int onOffFlag = cursor.getInt(cursor.getColumnIndex("onOffFlag"));
        int sceneId = cursor.getInt(cursor.getColumnIndex("sceneId"));
        int groupId = cursor.getInt(cursor.getColumnIndex("groupId"));
        int pic = cursor.getInt(cursor.getColumnIndex("pic"));
        int sceneSequence = cursor.getInt(cursor.getColumnIndex("sceneSequence"));
        //"灯光全开"、"灯光全关"是固定的场景，名称只保留前四个字。
        if (onOffFlag == 1 || onOffFlag == 0) {
            // Only scenes with onOffFlag 0 or 1 whose name starts with either fixed prefix are
            // cut, and they keep just the four prefix characters.
            if (sceneName.indexOf("\u706f\u5149\u5168\u5f00") == 0 ||
                    sceneName.indexOf("\u706f\u5149\u5168\u5173") == 0) {
                sceneName = sceneName.substring(0, 4);
            }
        }
        scene.setUid(uid);
        scene.setSceneNo(sceneNo);
        scene.setSceneName(sceneName);
        scene.setRoomId(roomId);
        scene.setOnOffFlag(onOffFlag);
        scene.setSceneId(sceneId);
        scene.setGroupId(groupId);
        scene.setPic(pic);
        scene.setSceneSequence(sceneSequence);
        return scene;
    }

    @Override
    public void insertData(Scene scene) {

    }

    /**
     * 更新房间常用场景
     *
     * @param sceneList
     * @param roomId
     */
    public void updateRoomCommonScene(List<Scene> sceneList, String userId, String roomId) {
        // A null or empty list returns before any lock or transaction.
        if (CollectionUtils.isEmpty(sceneList)) {
            return;
        }
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                sDB.beginTransaction();
                int size = sceneList.size();
                for (int i = 0; i < size; i++) {
                    Scene scene = sceneList.get(i);
                    int delFlag = scene.getDelFlag();
                    final String sceneNo = scene.getSceneNo();

                    final String sql = "select * from " + tableName + " where userId = ? and roomId = ? and sceneNo = ?";

                    cursor = sDB.rawQuery(sql, new String[]{userId, roomId, sceneNo});
                    boolean moveToFirst = cursor.moveToFirst();
                    if (delFlag != 1) {//如果delFlag==1，证明被删除了。
                        // The sequence is the index in the incoming list, deleted entries
                        // included. Example: A, B with delFlag 1, then C gives A sequence 0 and C
                        // sequence 2, and B is neither updated nor inserted.
                        scene.setSceneSequence(i);
                        // An existing row only gets its sequence updated. A missing row is
                        // inserted after roomId and userId are copied onto the scene object, which
                        // changes the caller's object.
                        if (moveToFirst) {
                            updateSingleSceneSequence(sDB, scene, userId, roomId);
                        } else {
                            scene.setRoomId(roomId);
                            scene.setUserId(userId);
                            ContentValues value = getContentValues(scene);
                            sDB.insert(tableName, null, value);
                        }
                    }
                    // The cursor is closed for every scene, deleted or not, before the next query.
                    DBHelper.closeCursor(cursor);
                }
                sDB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(cursor);
                sDB.endTransaction();
            }
        }
    }

    /**
     * 删除本地的场景
     *
     * @param sceneList
     * @param roomId
     */
    public void deleteRoomCommonScene(List<Scene> sceneList, String roomId) {
        if (CollectionUtils.isEmpty(sceneList)) {
            return;
        }
        // The user comes from the cache, so only the current user's rows for this room and these
        // scene numbers are removed.
        String userId = UserCache.getCurrentUserId(context);
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                int size = sceneList.size();
                for (int i = 0; i < size; i++) {
                    Scene scene = sceneList.get(i);
                    final String sceneNo = scene.getSceneNo();
                    final String sql = "delete from " + tableName + " where roomId = ? and sceneNo = ? and userId =?";
                    // Runs one delete per scene inside a single transaction, so an SQLException
                    // rolls back every delete in the batch.
                    sDB.execSQL(sql, new String[]{roomId, sceneNo, userId});
                    MyLogger.kLog().i("delete " + tableName + " sceneNo=" + sceneNo);
                }
                setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                endTransaction();
            }
        }
    }

    /**
     * 查询房间常用场景
     *
     * @return
     */
    public List<Scene> selRoomCommonScene(String userId, String roomId) {
        List<Scene> roomCommonSceneList = new ArrayList<>();
        // A blank userId or roomId returns an empty list, never null.
        if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(roomId)) {
            return roomCommonSceneList;
        }
        // The inner join drops link rows whose scene no longer exists in the scene table. Ties in
        // sceneSequence are broken by newest createTime first.
        final String sql = "select * from scene inner join roomcommonscene on scene.sceneNo = roomcommonscene.sceneNo where roomcommonscene.userId = ? and roomcommonscene.roomId = ? order by " + tableName + ".sceneSequence ASC, " + tableName + ".createTime DESC";
        MyLogger.wlog().i(sql);
        roomCommonSceneList.addAll(super.getListDataByOriginalSql(sql, new String[]{userId, roomId}));
        return roomCommonSceneList;
    }

    /**
     * 删除房间常用记录的场景
     *
     * @param sceneNo
     */
    public void deleteRoomCommonScene(String sceneNo) {
        if (StringUtil.isEmpty(sceneNo)) {
            return;
        }
        // Removes this scene number from every room of the current user, not from one room.
        String userId = UserCache.getCurrentUserId(context);
        String whereClause = String.format(Locale.ENGLISH, " %s = ? and %s = ? ", "sceneNo", "userId");
        String[] whereArgs = new String[]{sceneNo, userId};
        deleteData(whereClause, whereArgs);
    }

    /**
     * 检查房间常用是否有场景
     *
     * @param sceneNo
     * @return
     */
    public boolean hasRoomScene(String sceneNo) {
        boolean haseScene = false;
        // Counts across all users and rooms, so any row with this sceneNo makes the result true.
        String sql = String.format(Locale.ENGLISH, "SELECT count(*) FROM %s WHERE %s = ?", tableName, "sceneNo");
        Cursor cursor = null;
        String[] selectionArgs = new String[]{sceneNo};
        synchronized (DBHelper.LOCK) {
            try {
                cursor = getDB().rawQuery(sql, selectionArgs);
                // The count stays false if the query throws or returns no row.
                if (cursorMoveToFirst(cursor)) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        haseScene = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                closeCursor(cursor);
            }
        }
        return haseScene;
    }

    /**
     * 更新房间常用场景的序号
     *
     * @param sceneList
     * @param userId
     * @param hostId
     */
    public void updRoomCommonSceneSequence(List<Scene> sceneList, String userId, String hostId) {
        // Null or empty lists return without taking the lock.
        if (sceneList == null || sceneList.isEmpty()) {
            return;
        }

        synchronized (DBHelper.LOCK) {
            try {
                sDB.beginTransaction();
                for (Scene scene : sceneList) {
                    // The hostId parameter is matched against the roomId column inside
                    // updateSingleSceneSequence.
                    updateSingleSceneSequence(sDB, scene, userId, hostId);
                }
                sDB.setTransactionSuccessful();
                sDB.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * 更新单个场景的序号
     *
     * @param db
     * @param scene
     * @param userId
     */
    private void updateSingleSceneSequence(SQLiteDatabase db, Scene scene, String userId, String hostId) {
        boolean success;

        // Identifies one link row by user, room and scene number. Only the sceneSequence column is
        // changed.
        final String whereClause = "userId  = ? and roomId = ? and sceneNo = ?";

        final String[] whereArgs = new String[]{userId, hostId, scene.getSceneNo()};

        MyLogger.kLog().d("sceneName:" + scene.getSceneName() + ",sequence:" + scene.getSceneSequence());
        // Taking DBHelper.LOCK again is allowed even when the caller already holds it, because
        // Java monitors are reentrant.
        synchronized (DBHelper.LOCK) {
            try {
                ContentValues values = new ContentValues();
                values.put("sceneSequence", scene.getSceneSequence());
                int count = db.update(tableName, values, whereClause, whereArgs);
                success = count > -1;
                MyLogger.kLog().i("update RoomCommonSceneSequence " + success);
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

}
