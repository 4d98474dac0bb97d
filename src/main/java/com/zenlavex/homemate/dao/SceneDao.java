/*
 * Reads and writes rows of the scene table for one family at a time. Query methods build a
 * selection string with bound arguments and pass it to the inherited list or single-row readers,
 * which map each row through getSingleData; writes go through getContentValues. updateScenes
 * merges a batch of server scenes into local rows in one transaction under DBHelper.LOCK, keeping
 * each row's stored sceneSequence and calling selMaxSequence to place new scenes after the current
 * maximum. Several reads choose their ORDER BY from a flag saying whether the user has already
 * sorted, and defaultSceneListSort and transOrderList reorder lists in memory.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Scene;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.sharedPreferences.NewSceneCache;
import com.zenlavex.homemate.sharedPreferences.SceneCache;
import com.zenlavex.homemate.util.AppTool;
import com.zenlavex.homemate.util.StringUtil;
import com.tencent.wcdb.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 场景操作类
 */
public class SceneDao extends AbstractBaseDao<Scene> {

    public SceneDao() {
        // Points every inherited operation and every query that uses tableName at the scene table.
        tableName = "scene";
    }

    /**
     * 数组倒序
     *
     * @param list
     * @return
     */
    public static List<Scene> transOrderList(List<Scene> list) {
        // A new reversed list is built only for two or more items, e.g. [a, b, c] gives [c, b, a];
        // for zero or one item the same list object is returned, so callers cannot count on
        // getting a copy. The list must not be null.
        List<Scene> list1 = new ArrayList<>();
        if (list.size() > 1) {
            for (int i = list.size() - 1; i >= 0; i--) {
                list1.add(list.get(i));
            }
            return list1;
        } else {
            return list;
        }
    }

    /**
     * Moves scenes with onOffFlag 0 or 1 ahead of all others and keeps the relative order inside
     * each group, e.g. flags [2, 1, 3, 0] become [1, 0, 2, 3]; null entries are dropped. When
     * isAlreadSort is true, or the list is null or empty, the input is returned unchanged.
     */
    public List<Scene> defaultSceneListSort(List<Scene> dataList, boolean isAlreadSort) {
        if (dataList != null && dataList.size() > 0) {
            if (!isAlreadSort) {
                List<Scene> onOffSceneList = new ArrayList<>();
                List<Scene> otherSceneList = new ArrayList<>();
                for (Scene bean : dataList) {
                    if (bean != null) {
                        if (bean.getOnOffFlag() == 1 || bean.getOnOffFlag() == 0) {
                            onOffSceneList.add(bean);
                            MyLogger.hzqLog().d("system scene: " + bean);
                        } else {
                            otherSceneList.add(bean);
                        }
                    }
                }
                // A fresh list receives the two groups, so the caller's list is never modified by
                // the regrouping.
                dataList = new ArrayList<>();
                if (onOffSceneList.size() > 0) {
                    dataList.addAll(onOffSceneList);
                }
                if (otherSceneList.size() > 0) {
                    dataList.addAll(otherSceneList);
                }
            }
        }
        return dataList;
    }

    @Override
    public void insertData(Scene scene) {
        // Inserts go through the base class's replace path rather than a plain insert.
        super.replaceData(scene);
    }

    /**
     * Rewrites only sceneName, pic and imgUrl, on every row with this sceneNo in any family, while
     * holding DBHelper.LOCK. Failures are logged and swallowed, so the caller gets no signal that
     * nothing changed.
     */
    public void updScene(String sceneNo, String sceneName, int pic, String imgUrl) {
        synchronized (DBHelper.LOCK) {
            String[] whereArgs = {sceneNo};
            try {
                ContentValues values = new ContentValues();
                values.put("sceneName", sceneName);
                values.put("pic", pic);
                values.put("imgUrl", imgUrl);
                sDB.update("scene", values, "sceneNo =? ", whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            }
        }
    }

    /**
     * 批量更新情景，返回其中最新的更新时间
     *
     * @param datas 情景列表
     * @return
     */
    public long updateScenes(List<Scene> datas) {
        // Starts at 0, so a null or empty batch returns 0; each scene raises it through Math.max,
        // e.g. update times 5, 9 and 7 give 9.
        long updateTime = 0;
        if (datas != null && !datas.isEmpty()) {
            synchronized (DBHelper.LOCK) {
                android.database.Cursor cursor = null;
                try {
                    // All deletes, updates and inserts of the batch commit together, and they
                    // commit only when setTransactionSuccessful is reached.
                    sDB.beginTransaction();
                    for (int i = 0, size = datas.size(); i < size; i++) {
                        Scene scene = datas.get(i);
                        String sceneNo = scene.getSceneNo();
                        updateTime = Math.max(updateTime, scene.getUpdateTime());
                        int delFlag = scene.getDelFlag();
                        String newSceneDB = "select sceneSequence from scene where familyId = ? and sceneNo = ?";
                        String[] args = new String[]{scene.getFamilyId(), sceneNo};
                        // The lookup by family and sceneNo decides between the branch for a stored
                        // scene (update or delete) and the branch for a new one (insert).
                        cursor = sDB.rawQuery(newSceneDB, args);
                        if (cursor.moveToFirst()) {//云端有，本地有
                            // The stored sceneSequence is copied onto the incoming scene before
                            // writing, so getContentValues does not replace the local ordering
                            // with the server's value.
                            scene.setSceneSequence(cursor.getInt(0));
                            args = new String[]{scene.getFamilyId(), sceneNo};
                            // On the MixPad source an existing row is always updated, even when
                            // delFlag is 1, instead of being deleted.
                            if (AppTool.isMixPadBySource()) {
                                sDB.update(tableName, getContentValues(scene), "familyId=? and sceneNo=?", args);
                            } else {
                                if (delFlag == 1) {
                                    sDB.execSQL("delete from " + tableName + " where familyId = ? and sceneNo = ?", args);
                                } else {//云端有，本地有，不删除
                                    sDB.update(tableName, getContentValues(scene), "familyId=? and sceneNo=?", args);
                                }
                            }
                        } else {//云端有，本地没有
                            // A scene that is not stored locally and not marked deleted is
                            // inserted.
                            if (delFlag != 1) {//云端有，本地没有，不删除
                                //sceneType的值
                                int sceneType = scene.getOnOffFlag();
                                //如果sceneType是0/1，则将重复类型的记录清除掉
                                if (sceneType == 0 || sceneType == 1) {
                                    // At most one row per family keeps onOffFlag 0 or 1: any
                                    // stored row with the same flag is removed before the new one
                                    // is inserted.
                                    String clearSQL = "delete from " + tableName + " where familyId = ? and onOffFlag = ?";
                                    String[] sceneArgs = new String[]{scene.getFamilyId(), "" + sceneType};
                                    sDB.execSQL(clearSQL, sceneArgs);
                                }
                                // The sequence is -1 while SceneCache reports no user sort. After
                                // a sort the scene goes after the current maximum, e.g. a maximum
                                // of 4 gives 5. selMaxSequence takes DBHelper.LOCK again, which
                                // works because Java monitors are reentrant for the thread that
                                // holds them.
                                scene.setSceneSequence(-1);
                                if (SceneCache.defaultSceneAlreadSort()) {
                                    scene.setSceneSequence(selMaxSequence(scene.getFamilyId()) + 1);
                                    MyLogger.hlog().d("已经排过序，设置该情景sequence值为：" + scene.getSceneNo() + "-->" + scene.getSceneSequence());
                                }
                                sDB.insert(tableName, null, getContentValues(scene));
                            } else {//云端有，本地没有，要删除
                                // Outside the MixPad source, a deleted scene that is not stored
                                // locally is skipped. On MixPad it is inserted under the same
                                // flag-clearing and sequence rules as the branch above.
                                if (AppTool.isMixPadBySource()) {
                                    //sceneType的值
                                    int sceneType = scene.getOnOffFlag();
                                    //如果sceneType是0/1，则将重复类型的记录清除掉
                                    if (sceneType == 0 || sceneType == 1) {
                                        String clearSQL = "delete from " + tableName + " where familyId = ? and onOffFlag = ?";
                                        String[] sceneArgs = new String[]{scene.getFamilyId(), "" + sceneType};
                                        sDB.execSQL(clearSQL, sceneArgs);
                                    }
                                    scene.setSceneSequence(-1);
                                    if (SceneCache.defaultSceneAlreadSort()) {
                                        scene.setSceneSequence(selMaxSequence(scene.getFamilyId()) + 1);
                                        MyLogger.hlog().d("已经排过序，设置该情景sequence值为：" + scene.getSceneNo() + "-->" + scene.getSceneSequence());
                                    }
                                    sDB.insert(tableName, null, getContentValues(scene));
                                }
                            }
                        }
                        // Each lookup cursor is closed before the next iteration's query replaces
                        // it.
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
        return updateTime;
    }


    public void updSceneSequence(List<Scene> datas) {
        // Does nothing for null or empty input; otherwise the list goes to the base class's
        // updateListData.
        if (datas != null && !datas.isEmpty()) {
            super.updateListData(datas);
        }
    }

    /**
     * 获取家庭的所有情景
     *
     * @param familyId familyId
     * @return
     */
    public List<Scene> selAllScenes(String familyId) {
        // Orders by onOffFlag only and has no delFlag filter, so rows marked deleted are included
        // in the result.
        String selection = String.format(Locale.ENGLISH, "%s=? order by %s", "familyId", "onOffFlag");
        String[] selectionArgs = {familyId};
        return super.getListData(selection, selectionArgs);
    }

    /**
     * 此接口中，情景按照包含系统情景进行排序
     *
     * @param familyId familyId
     * @return
     */
    public List<Scene> getScenesFragmentList(String familyId, boolean isContainDefaultScenes, boolean isAlreadSort) {
        MyLogger.hzqLog().d(String.format(Locale.ENGLISH, "familyId: %s, containDefaultScenes: %b, isAlreadSort: %b", familyId, isContainDefaultScenes, isAlreadSort));
        List<Scene> list = new ArrayList<>();
        // An empty familyId returns an empty list without touching the database.
        if (StringUtil.isEmpty(familyId)) {
            return list;
        }
        String selection = null;
        String[] selectionArgs = null;

        // Both branches keep only rows with delFlag 0 and sort by sceneSequence ascending, with
        // newer createTime first among equal sequences. Without default scenes only onOffFlag 2
        // rows are returned. isAlreadSort is only logged and does not change the query.
        if (isContainDefaultScenes) {
            selection = String.format(Locale.ENGLISH, " %s = ? and %s = ? order by %s ASC, %s DESC",
                    "familyId", "delFlag",
                    "sceneSequence", "createTime");
            selectionArgs = new String[]{familyId, "0"};

        } else {
            selection = String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s = ? order by %s ASC,%s DESC",
                    "familyId", "onOffFlag", "delFlag",
                    "sceneSequence", "createTime");
            selectionArgs = new String[]{familyId, "2", "0"};
        }
        list = super.getListData(selection, selectionArgs);
        return list;
    }

    /**
     * 对情景按创建时间倒序排列
     *
     * @param list 排序的情景列表
     * @return
     */
    public List<Scene> sortTopWithNewAddFlagItem(List<Scene> list) {
        // Sorts the given list in place, newest createTime first, e.g. times 3, 8, 5 become 8, 5,
        // 3. A null list returns null, and ties keep their order because Collections.sort is
        // stable.
        if (list == null) {
            return null;
        }
        if (list.size() > 0) {
            Collections.sort(list, new Comparator<Scene>() {
                @Override
                public int compare(Scene lhs, Scene rhs) {
                    long thisTime = lhs.getCreateTime();
                    long thatTime = rhs.getCreateTime();
                    // Returning 1 when lhs is older puts newer scenes earlier. Comparing the longs
                    // directly avoids overflowing an int difference.
                    if (thisTime < thatTime) {
                        return 1;
                    } else if (thisTime > thatTime) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        return list;
    }

    /**
     * 获取家庭下某房间的情景
     *
     * @param familyId familyId
     * @param roomId   roomId
     * @return
     */
    public List<Scene> getLightScenesFragmentList(String familyId, String roomId, boolean isHasDefaultScene, boolean isAlreadySort) {
        List<Scene> list = new ArrayList<>();
        // An empty familyId returns an empty list without querying.
        if (StringUtil.isEmpty(familyId)) {
            return list;
        }
        String selection = null;
        String[] selectionArgs = null;
        // Unsorted mode orders by onOffFlag descending and then oldest first; sorted mode orders
        // by sceneSequence ascending and then newest first. Without default scenes only onOffFlag
        // 3 rows in the room are kept, and every branch requires delFlag 0 and the given roomId.
        if (!isAlreadySort) {
            //排序规则：onOffFlag优先、createTime其次
            if (isHasDefaultScene) {
                selection = String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s = ? order by %s DESC, %s ASC",
                        "familyId", "roomId", "delFlag",
                        "onOffFlag", "createTime");
                selectionArgs = new String[]{familyId, roomId, "0"};

            } else {
                selection = String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s = ? and %s = ? order by %s ASC",
                        "familyId", "roomId", "onOffFlag",
                        "delFlag", "createTime");
                selectionArgs = new String[]{familyId, roomId, "3", "0"};
            }
        } else {
            //排序规则：SceneSequence优先、createTime其次
            if (isHasDefaultScene) {
                selection = String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s = ? order by %s ASC, %s DESC",
                        "familyId", "roomId", "delFlag",
                        "sceneSequence", "createTime");
                selectionArgs = new String[]{familyId, roomId, "0"};

            } else {
                selection = String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s = ? and %s = ? order by %s ASC,%s DESC",
                        "familyId", "roomId", "onOffFlag",
                        "delFlag", "sceneSequence", "createTime");
                selectionArgs = new String[]{familyId, roomId, "3", "0"};
            }
        }
        list = super.getListData(selection, selectionArgs);
        MyLogger.hzqLog().d("场景表数据:" + list);
        return list;
    }

    /**
     * 获取家庭下指定名字的情景
     *
     * @param familyId   familyId
     * @param sceneNames
     */
    public List<Scene> getScenesBySceneName(String familyId, String... sceneNames) {
        // Runs one query per name and appends the matches in argument order, with each name's rows
        // newest first. A name matching several rows adds all of them, and a repeated name adds
        // its rows twice.
        List<Scene> list = new ArrayList<>();
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                // The reads run in one transaction under DBHelper.LOCK. On an exception the error
                // is logged and the rows collected so far are returned.
                beginTransaction();
                for (String sceneName : sceneNames) {
                    String sql = String.format(Locale.ENGLISH, "select * from %s"
                                    + " where %s = ?  and sceneName = ?"
                                    + " order by createTime desc",
                            tableName, "familyId");
                    String[] selectionArgs = new String[]{familyId, sceneName};
                    cursor = getDB().rawQuery(sql, selectionArgs);
                    while (cursorMoveToNext(cursor)) {
                        Scene result = getSingleData(cursor);
                        list.add(result);
                    }
                    DBHelper.closeCursor(cursor);
                }
                setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                endTransaction();
                // Closing again in finally covers a cursor left open when the loop throws before
                // its own close.
                DBHelper.closeCursor(cursor);
            }
        }
        return list;
    }

    /**
     * Builds the same four queries as getLightScenesFragmentList, without logging the result; no
     * user column is part of the filter.
     */
    public List<Scene> getLightScenesFragmentByUserIdList(String familyId, String roomId, boolean isHasDefaultScene, boolean isAlreadySort) {

        List<Scene> list = new ArrayList<>();
        if (StringUtil.isEmpty(familyId)) {
            return list;
        }
        String selection = null;
        String[] selectionArgs = null;
        if (!isAlreadySort) {
            //排序规则：onOffFlag优先、createTime其次
            if (isHasDefaultScene) {
                selection = String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s = ? order by %s DESC, %s ASC",
                        "familyId", "roomId", "delFlag",
                        "onOffFlag", "createTime");
                selectionArgs = new String[]{familyId, roomId, "0"};

            } else {
                selection = String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s = ? and %s = ? order by %s ASC",
                        "familyId", "roomId", "onOffFlag",
                        "delFlag", "createTime");
                selectionArgs = new String[]{familyId, roomId, "3", "0"};
            }
        } else {
            //排序规则：SceneSequence优先、createTime其次
            if (isHasDefaultScene) {
                selection = String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s = ? order by %s ASC, %s DESC",
                        "familyId", "roomId", "delFlag",
                        "sceneSequence", "createTime");
                selectionArgs = new String[]{familyId, roomId, "0"};

            } else {
                selection = String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s = ? and %s = ? order by %s ASC,%s DESC",
                        "familyId", "roomId", "onOffFlag",
                        "delFlag", "sceneSequence", "createTime");
                selectionArgs = new String[]{familyId, roomId, "3", "0"};
            }
        }
        list = super.getListData(selection, selectionArgs);
        return list;
    }

    /**
     * 获取当前SceneSequence最大值
     */
    public int selMaxSequence(String familyId) {
        // Returns 0 for an empty familyId and when the query fails. For sequences 1, 4 and 2 it
        // returns 4. Rows of every delFlag count toward the maximum.
        if (StringUtil.isEmpty(familyId)) {
            return 0;
        }
        int sequence = 0;
        String sql = String.format(Locale.ENGLISH, "select max(%s) as max from %s where %s = ? ",
                "sceneSequence", tableName, "familyId");
        String[] selectionArgs = new String[]{familyId};
        android.database.Cursor cursor = null;
        synchronized (DBHelper.LOCK) {
            try {
                cursor = sDB.rawQuery(sql, selectionArgs);
                // A family with no rows gives a single row whose MAX is NULL, which getInt reads
                // as 0 on SQLite cursors, so the first sorted insert gets sequence 1.
                if (cursor.moveToFirst()) {
                    sequence = cursor.getInt(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                DBHelper.closeCursor(cursor);
            }
        }
        return sequence;
    }

    public List<Scene> getScenesWithoutLightSceneList(String familyId, boolean isAlreadySort) {
        List<Scene> list = new ArrayList<Scene>();
        // An empty familyId returns an empty list without querying.
        if (StringUtil.isEmpty(familyId)) {
            return list;
        }
        String sql = null;
        String[] selectionArgs = null;
        // Both modes return undeleted scenes whose onOffFlag is not 3. Unsorted mode lists the
        // highest onOffFlag first and then the oldest; sorted mode uses sceneSequence ascending
        // and then the newest.
        if (!isAlreadySort) {
            sql = String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s != ? order by %s DESC, %s ASC",
                    "familyId", "delFlag", "onOffFlag",
                    "onOffFlag", "createTime");
            selectionArgs = new String[]{familyId, "0", "3"};

        } else {
            sql = String.format(Locale.ENGLISH, " %s = ? and %s = ? and %s != ? order by %s ASC, %s DESC",
                    "familyId", "delFlag", "onOffFlag",
                    "sceneSequence", "createTime");
            selectionArgs = new String[]{familyId, "0", "3"};
        }
        list = super.getListData(sql, selectionArgs);
        return list;
    }

    /**
     * 更新 newAddFlag 值
     *
     * @param sceneNo  sceneNo
     * @param familyId familyId
     */
    public void updateNewAddFlag(String sceneNo, String familyId) {
        // Sets newAddFlag to 0 on the matching row through the base updateColumn. Rows read
        // through getSingleData take that flag from NewSceneCache, not from this column.
        String where = String.format(Locale.ENGLISH, "%s= ? and %s = ?", "familyId", "sceneNo");
        String[] selectionArgs = new String[]{familyId, sceneNo};
        ContentValues values = new ContentValues();
        values.put("newAddFlag", 0);
        super.updateColumn(values, where, selectionArgs);
    }

    @Override
    public ContentValues getContentValues(Scene data) {
        // Adds every scene column to the base values. sceneSequence is written exactly as held on
        // the object, which is why updateScenes copies the stored value first; newAddFlag is not
        // written here.
        ContentValues values = getBaseContentValues(data);
        values.put("familyId", data.getFamilyId());
        values.put("userId", data.getUserId());
        values.put("sceneNo", data.getSceneNo());
        values.put("sceneName", data.getSceneName());
        values.put("roomId", data.getRoomId());
        values.put("onOffFlag", data.getOnOffFlag());
        values.put("sceneId", data.getSceneId());
        values.put("groupId", data.getGroupId());
        values.put("pic", data.getPic());
        values.put("imgUrl", data.getImgUrl());
        values.put("sceneSequence", data.getSceneSequence());
        values.put("type", data.getType());
        return values;
    }

    @Override
    public Scene getSingleData(android.database.Cursor cursor) {
        Scene data = new Scene();
        // The common columns are filled by the base helper before the scene-specific ones. Every
        // column is read by name, so column order in the table does not matter.
        setCommonEnd(cursor, data);
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        data.setFamilyId(familyId);
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        data.setUid(uid);
        String sceneNo = cursor.getString(cursor.getColumnIndex("sceneNo"));
        data.setSceneNo(sceneNo);
        String roomId = cursor.getString(cursor.getColumnIndex("roomId"));
        data.setRoomId(roomId);
        int onOffFlag = cursor.getInt(cursor.getColumnIndex("onOffFlag"));
        data.setOnOffFlag(onOffFlag);
        int pic = cursor.getInt(cursor.getColumnIndex("pic"));
        data.setPic(pic);
        String imgUrl = cursor.getString(cursor.getColumnIndex("imgUrl"));
        data.setImgUrl(imgUrl);
        int sceneId = cursor.getInt(cursor.getColumnIndex("sceneId"));
        data.setSceneId(sceneId);
        int sceneSequence = cursor.getInt(cursor.getColumnIndex("sceneSequence"));
        data.setSceneSequence(sceneSequence);
        int groupId = cursor.getInt(cursor.getColumnIndex("groupId"));
        data.setGroupId(groupId);
        String sceneName = cursor.getString(cursor.getColumnIndex("sceneName"));
        data.setSceneName(sceneName);
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        data.setType(type);
        // newAddFlag comes from NewSceneCache, keyed by family and sceneNo, so it reflects that
        // cache at read time rather than the row.
        data.setNewAddFlag(NewSceneCache.getNewSceneFlag(data.getFamilyId(), data.getSceneNo()));
        return data;
    }

    public void delScene(String sceneNo) {
        // An empty sceneNo is ignored. Otherwise every row with this sceneNo is removed, across
        // all families, through the base deleteData.
        if (StringUtil.isEmpty(sceneNo)) {
            return;
        }
        MyLogger.wlog().i("delete scene where sceneNo = " + sceneNo);
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "sceneNo");
        String[] whereArgs = new String[]{sceneNo};
        super.deleteData(whereClause, whereArgs);
    }

    public Scene selScene(String sceneNo) {
        // Only rows with delFlag 0 match; selSceneNotFilterDelFlag matches on sceneNo alone.
        String selection = String.format(Locale.ENGLISH, " %s = ? and %s = ? ", "sceneNo", "delFlag");
        String[] selectionArgs = new String[]{sceneNo, "0"};
        return super.getData(selection, selectionArgs);
    }

    public Scene selSceneNotFilterDelFlag(String sceneNo) {
        // Unlike selScene, rows marked deleted also match; the extra true is passed through to the
        // base getData.
        String selection = String.format(Locale.ENGLISH, " %s = ? ", "sceneNo");
        String[] selectionArgs = new String[]{sceneNo};
        return super.getData(selection, selectionArgs, true);
    }

    /**
     * 判断情景是不是其他平台的情景（如：美居）
     *
     * @param scene scene
     * @return true，是；false，不是
     */
    public boolean isThirdPlatScene(Scene scene) {
        // A null scene returns false; otherwise the result is true when sceneNo begins with any
        // listed prefix, here only mju_. The empty-prefix check ends the loop with false, because
        // every string starts with the empty string.
        if (scene == null) {
            return false;
        }
        String[] prefixs = {"mju_"};
        String sceneNo;
        for (String prefix : prefixs) {
            if (StringUtil.isEmpty(prefix)) {
                return false;
            }
            sceneNo = scene.getSceneNo();
            if (sceneNo.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取家庭下美居平台的情景
     *
     * @param familyId familyId
     * @return
     */
    public List<Scene> getScenesForMeiJu(String familyId) {
        List<Scene> list = new ArrayList<>();
        String[] prefixs = {"mju_"};
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                String prefix;
                for (int i = 0, size = prefixs.length; i < size; i++) {
                    prefix = prefixs[i];
                    String selection = String.format(Locale.ENGLISH, " %s = ?  order by %s ASC ", "familyId", "createTime");
                    String[] selectionArgs = new String[]{familyId};
                    // Loads every scene of the family, oldest first, and then removes those whose
                    // sceneNo lacks the prefix, e.g. sceneNos mju_1, a2 and mju_3 leave mju_1 and
                    // mju_3.
                    list.addAll(super.getListData(selection, selectionArgs));
                    Iterator<Scene> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (!iterator.next().getSceneNo().startsWith(prefix)) {
                            iterator.remove();
                        }
                    }
                }
                setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                endTransaction();
            }
        }
        return list;
    }

    /**
     * 获取家庭下的照明情景（可限定房间）或其他情景
     *
     * @param familyId     familyId
     * @param roomId       roomId，只在照明情景时生效
     * @param isLightScene true：onOffFlag为3的情景；false：onOffFlag小于3的情景
     * @return
     */
    public List<Scene> getScenesBySceneName(String familyId, String roomId, boolean isLightScene) {
        // Light mode keeps onOffFlag 3 and narrows to roomId only when roomId is non-empty;
        // otherwise it keeps onOffFlag below 3 and ignores roomId. No sceneName filter is applied,
        // and results are newest first.
        List<Scene> list = new ArrayList<>();
        synchronized (DBHelper.LOCK) {
            Cursor cursor = null;
            try {
                beginTransaction();
                String roomCondition = "";
                String flagCondition;
                String[] selectionArgs = new String[]{familyId};
                if (isLightScene) {
                    flagCondition = "onOffFlag=3";
                    if (!TextUtils.isEmpty(roomId)) {
                        roomCondition = " and roomId=?";
                        selectionArgs = new String[]{familyId, roomId};
                    }
                } else {
                    flagCondition = "onOffFlag<3";
                }
                // Only fixed condition strings are spliced into the SQL, while familyId and roomId
                // stay bound. selectionArgs has two entries exactly when the room placeholder was
                // added.
                String sql = String.format(Locale.ENGLISH,
                        "select * from %s where %s = ?  and %s order by createTime desc", tableName, "familyId",
                        flagCondition + roomCondition);
                cursor = getDB().rawQuery(sql, selectionArgs);
                while (cursorMoveToNext(cursor)) {
                    list.add(getSingleData(cursor));
                }
                DBHelper.closeCursor(cursor);
                setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                endTransaction();
                DBHelper.closeCursor(cursor);
            }
        }
        return list;
    }
}
