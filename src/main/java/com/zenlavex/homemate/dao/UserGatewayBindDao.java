/*
 * Stores the links between a user, a family and a gateway uid in the userGatewayBind table and
 * answers lookups by uid, familyId, userId or bindId. It is a single shared instance, and every
 * query goes through the inherited base DAO helpers. Rows are turned into ContentValues and back
 * again by getContentValues and getSingleData. Several list queries remove duplicates in memory
 * while keeping the order the rows came back in. insertData chooses whether a record is matched by
 * uid or by bindId.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.UserGatewayBind;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserGatewayBindDao extends AbstractBaseDao<UserGatewayBind> {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same tableName.
     */
    private static UserGatewayBindDao ourInstance = new UserGatewayBindDao();

    /**
     * Private so that only ourInstance exists. tableName must be set here, before any inherited
     * helper builds SQL with it.
     */
    private UserGatewayBindDao() {
        tableName = "userGatewayBind";
    }

    public static UserGatewayBindDao getInstance() {
        return ourInstance;
    }

    /**
     * 根据familyId与uid删除一条绑定数据
     *
     * @param familyId
     * @param uid
     */
    public void deleteDeviceBind(String familyId, String uid) {
        // Both keys are required. With only one key this would fall through to a delete that
        // removes far more rows, so an empty value is logged and nothing is deleted.
        if (!TextUtils.isEmpty(familyId) && !TextUtils.isEmpty(uid)) {
            String sql = String.format(Locale.ENGLISH, "DELETE FROM %s WHERE %s = ? AND %s = ?", tableName, "familyId", "uid");
            String args[] = new String[]{familyId, uid};
            executeSql(sql, args);
        } else {
            MyLogger.kLog().e("familyId:" + familyId + ",uid:" + uid);
        }
    }


    /**
     * 根据uid删除绑定数据
     *
     * @param uid
     */
    public void deleteDeviceBind(String uid) {
        // An empty uid is rejected, because the delete is meant to hit only the rows of one uid.
        if (TextUtils.isEmpty(uid)) {
            MyLogger.kLog().e("uid:" + uid);
            return;
        }
        String sql = String.format(Locale.ENGLISH, "DELETE FROM %s WHERE %s = ? ", tableName, "uid");
        String args[] = new String[]{uid};
        executeSql(sql, args);
    }

    /**
     * 获取数据库中所有的UserGatewayBind数据
     *
     * @return 返回所有用户关系数据列表
     */
    public List<UserGatewayBind> getAllUserGatewayBinds() {
        // An empty where clause with null args asks the base query for the whole table, deleted
        // rows included.
        String whereClause = "";
        return super.getListData(whereClause, null);
    }

    /**
     * 根据uid获取 表字段为createTime的数据
     *
     * @param uid
     * @return
     */
    public long getCreateTime(String uid) {
        // No empty check is made here, unlike selUserGatewayBind. The result is whatever the base
        // single-long helper returns for the createTime column.
        String whereClause = String.format(Locale.ENGLISH, " %s=?", "uid");
        return getArraySingleLongData("createTime", whereClause, new String[]{uid});
    }

    /**
     * 根据uid获取 表字段为updateTime的数据
     *
     * @param uid
     * @return
     */
    public long getUpdateTime(String uid) {
        String whereClause = String.format(Locale.ENGLISH, " %s=?", "uid");
        return getArraySingleLongData("updateTime", whereClause, new String[]{uid});
    }

    /**
     * 根据uid查询所有绑定bindId
     *
     * @param uid
     * @return
     */
    public List<String> selBindIdsByUid(String uid) {
        // This list is created before the guard so that an empty uid returns an empty list, never
        // null.
        List<String> bindIds = new ArrayList<String>();
        if (TextUtils.isEmpty(uid)) {
            MyLogger.kLog().e("uid is empty");
            return bindIds;
        }
        String whereClause = String.format(Locale.ENGLISH, "%s=?", "uid");
        bindIds = super.getArrayListData("bindId", whereClause, new String[]{uid});
        return bindIds;
    }

    /**
     * 根据uid查询所有familyId（去重，忽略空值）
     *
     * @param uid
     * @return 返回familyId
     */
    public List<String> selFamilyIdsByUid(String uid) {
        // The uid is not checked for emptiness here. Empty familyIds are dropped and repeats
        // collapse in first-seen order, so [f1, "", f1, f2] gives [f1, f2].
        List<String> familyIds = new ArrayList<String>();
        String whereClause = String.format(Locale.ENGLISH, "%s=?", "uid");
        List<String> fIds = super.getArrayListData("familyId", whereClause, new String[]{uid});
        if (CollectionUtils.isNotEmpty(fIds)) {
            for (String familyId : fIds) {
                if (TextUtils.isEmpty(familyId)) {
                    MyLogger.kLog().w("FamilyId is empty." + familyId);
                } else {
                    if (!familyIds.contains(familyId)) {
                        familyIds.add(familyId);
                    }
                }
            }
            // Clearing the list from the base helper does not touch familyIds, which was built as
            // a separate list.
            fIds.clear();
        }
        return familyIds;
    }


    /**
     * 根据familyId查询所有uid（去重）
     *
     * @param familyId
     * @return 返回familyId对应的uid
     */
    public List<String> selUidsByFamilyId(String familyId) {
        List<String> uids = new ArrayList<String>();
        if (TextUtils.isEmpty(familyId)) {
            MyLogger.kLog().e("familyId is empty");
            return uids;
        }
        String whereClause = String.format(Locale.ENGLISH, "%s=?", "familyId");
        List<String> UIds = super.getArrayListData("uid", whereClause, new String[]{familyId});
        if (CollectionUtils.isNotEmpty(UIds)) {
            for (String uid : UIds) {
                // ArrayList.contains makes this quadratic, but it keeps first-seen order, so [u1,
                // u2, u1] gives [u1, u2]. Unlike selFamilyIdsByUid, empty or null uids are not
                // filtered out.
                if (!uids.contains(uid)) {
                    uids.add(uid);
                }
            }
            UIds.clear();
        }
        return uids;
    }

    /**
     * 根据userId查询对应的uid（去重）
     *
     * @param userId
     * @return 返回该用户的所有uid
     */
    public List<String> selUidsByUserId(String userId) {
        List<String> uids = new ArrayList<String>();
        // There is no empty check on userId, so the query runs with whatever value is given.
        String whereClause = String.format(Locale.ENGLISH, "%s=?", "userId");
        List<String> UIds = super.getArrayListData("uid", whereClause, new String[]{userId});
        if (CollectionUtils.isNotEmpty(UIds)) {
            for (String uid : UIds) {
                if (!uids.contains(uid)) {
                    uids.add(uid);
                }
            }
            UIds.clear();
        }
        return uids;
    }


    /**
     * 根据uid查询该条数据全部信息
     *
     * @param uid
     * @return
     */
    public UserGatewayBind selUserGatewayBind(String uid) {
        // Returns null, not an empty object, for an empty uid. If several rows share the uid,
        // which one comes back depends on the base getData.
        if (TextUtils.isEmpty(uid)) {
            MyLogger.kLog().e("uid:" + uid + " is empty");
            return null;
        }
        String whereClause = String.format(Locale.ENGLISH, " %s=?", "uid");
        String[] whereArgs = new String[]{uid};
        return getData(whereClause, whereArgs);
    }

    /**
     * 根据familyId与uid查询该条数据全部信息
     *
     * @param familyId
     * @param uid
     * @return
     */
    public UserGatewayBind selUserGatewayBind(String familyId, String uid) {
        // Both keys must be non-empty; otherwise null is returned and no query runs.
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(uid)) {
            MyLogger.kLog().e("familyId:" + familyId + " or uid:" + uid + " is empty");
            return null;
        }
        String whereClause = String.format(Locale.ENGLISH, "%s=? AND %s=?", "familyId", "uid");
        String[] whereArgs = new String[]{familyId, uid};
        return getData(whereClause, whereArgs);
    }

    /**
     * 根据bindId查询该条数据全部信息
     *
     * @param bindId
     * @return
     */
    public UserGatewayBind selUserGatewayBindByBindId(String bindId) {
        if (TextUtils.isEmpty(bindId)) {
            MyLogger.kLog().e("bindId:" + bindId);
            return null;
        }
        String whereClause = String.format(Locale.ENGLISH, "%s=?", "bindId");
        String[] whereArgs = new String[]{bindId};
        return getData(whereClause, whereArgs);
    }

    /**
     * 查询其他家庭中与该familyId拥有相同uid的未删除绑定记录
     *
     * @param familyId
     */
    public List<UserGatewayBind> selOtherFamilySameUid(String familyId) {
        if (TextUtils.isEmpty(familyId)) {
            MyLogger.kLog().e("familyId can't be empty." + familyId);
            // Returns null here, whereas the other list queries return an empty list.
            return null;
        }
        // The subquery gathers the uids bound to the given family with delFlag 0. The outer clause
        // keeps the rows of other families that hold one of those uids and are also not deleted.
        // For example, if family A and family B both bind u1, asking for A returns B's u1 row. The
        // same familyId fills both placeholders.
        String whereClause = String.format(Locale.ENGLISH,
                "familyId != ? and delFlag = 0 and uid in (select uid from userGatewayBind where familyId= ? and delFlag = 0)",
                "familyId");
        return this.getListData(whereClause, new String[]{familyId, familyId});
    }

    /**
     * 根据familyId获取所有关联数据（按uid去重）
     *
     * @param familyId
     * @return
     */
    public List<UserGatewayBind> selUserGatewayBindsByFamilyId(String familyId) {
        List<UserGatewayBind> userGatewayBindInfoList = new ArrayList<UserGatewayBind>();
        if (TextUtils.isEmpty(familyId)) {
            return userGatewayBindInfoList;
        }
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "familyId");
        List<UserGatewayBind> allData = this.getListData(whereClause, new String[]{familyId});
        // Tracks the uids already seen, so that only the first row returned for each uid is kept.
        List<String> Uids = new ArrayList<String>();
        if (CollectionUtils.isNotEmpty(allData)) {
            for (UserGatewayBind userGatewayBind : allData) {
                if (!Uids.contains(userGatewayBind.getUid())) {
                    Uids.add(userGatewayBind.getUid());
                    userGatewayBindInfoList.add(userGatewayBind);
                }
            }
        }
        return userGatewayBindInfoList;
    }

    /**
     * Only delegates to the base method, passing deleteByColumns through unchanged.
     */
    @Override
    public long updateListData(List<UserGatewayBind> userGatewayBinds, String... deleteByColumns) {
        return super.updateListData(userGatewayBinds, deleteByColumns);
    }

    @Override
    public ContentValues getContentValues(UserGatewayBind userGatewayBind) {
        // The base values come first; the columns specific to this table are added on top. The
        // column name latotide is spelled the same way in getSingleData.
        ContentValues cv = getBaseContentValues(userGatewayBind);
        cv.put("bindId", userGatewayBind.getBindId());
        cv.put("userId", userGatewayBind.getUserId());
        cv.put("familyId", userGatewayBind.getFamilyId());
        cv.put("userType", userGatewayBind.getUserType());
        cv.put("longitude", userGatewayBind.getLongitude());
        cv.put("latotide", userGatewayBind.getLatotide());
        cv.put("country", userGatewayBind.getCountry());
        cv.put("city", userGatewayBind.getCity());
        cv.put("state", userGatewayBind.getState());
        return cv;
    }

    @Override
    public UserGatewayBind getSingleData(Cursor cursor) {
        UserGatewayBind userGatewayBind = new UserGatewayBind();
        // Common fields are filled first, then each table column is read by name into the matching
        // setter.
        setCommonEnd(cursor, userGatewayBind);
        userGatewayBind.setBindId(getString(cursor, "bindId"));
        userGatewayBind.setUserId(getString(cursor, "userId"));
        userGatewayBind.setFamilyId(getString(cursor, "familyId"));
        userGatewayBind.setUid(getString(cursor, "uid"));
        userGatewayBind.setUserType(getInt(cursor, "userType"));
        userGatewayBind.setLongitude(getString(cursor, "longitude"));
        userGatewayBind.setLatotide(getString(cursor, "latotide"));
        userGatewayBind.setCountry(getString(cursor, "country"));
        userGatewayBind.setCity(getString(cursor, "city"));
        userGatewayBind.setState(getString(cursor, "state"));
        return userGatewayBind;
    }

    @Override
    public void insertData(UserGatewayBind userGatewayBind) {
        String whereClause;
        String[] whereArgs;
        // A live record with no bindId is matched by uid. Every other case, including a record
        // flagged as deleted, is matched by bindId, even when bindId is empty.
        if (userGatewayBind.getDelFlag() == 0) {
            if (TextUtils.isEmpty(userGatewayBind.getBindId())) {
                whereClause = String.format(Locale.ENGLISH, "%s = ? ", "uid");
                whereArgs = new String[]{userGatewayBind.getUid()};
            } else {
                whereClause = String.format(Locale.ENGLISH, "%s=? ", "bindId");
                whereArgs = new String[]{userGatewayBind.getBindId()};
            }
        } else {
            whereClause = String.format(Locale.ENGLISH, "%s=? ", "bindId");
            whereArgs = new String[]{userGatewayBind.getBindId()};
        }
        super.insertData(userGatewayBind, whereClause, whereArgs);
    }
}
