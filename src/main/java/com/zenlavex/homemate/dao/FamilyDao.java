/*
 * Keeps the local family table, and the data tied to a family, through one shared DAO instance.
 * getContentValues and getSingleData map Family rows to and from Family objects. Lookups, updates
 * and deletes build parameterized selections on userId or familyId for the base class. The bulk
 * operations initFamilies and delFamilyAllData take DBHelper.LOCK and run all their statements in
 * one transaction, marked successful only when every statement finished. updateFamilyUrl is the
 * only update here that also posts a HomeViewRefreshEvent.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.event.HomeViewRefreshEvent;
import com.tencent.wcdb.SQLException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 对应family表，和家庭有关信息的状态信息表。
 * {@link AbstractBaseDao}
 */
public class FamilyDao extends AbstractBaseDao<Family> {

    /**
     * Eagerly built singleton; the private constructor sets tableName.
     */
    private static FamilyDao ourInstance = new FamilyDao();

    public static FamilyDao getInstance() {
        return ourInstance;
    }

    private FamilyDao() {
        tableName = "family";
    }

    /**
     * 删除某个用户下的所有家庭
     *
     * @param userId 用户Id
     */
    public void deleteAllFamily(String userId) {
        String whereString = String.format(Locale.ENGLISH, "%s=?", "userId");
        String[] whereArgs = new String[]{userId};
        // Removes every row for the user, whatever its delFlag.
        super.deleteData(whereString, whereArgs);
    }

    /**
     * 删除家庭
     *
     * @param userId   用户Id
     * @param familyId 家庭familyId
     */
    public void deleteFamily(String userId, String familyId) {
        // Both ids are required; if either is empty the method only logs and deletes nothing.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(familyId)) {
            MyLogger.kLog().e("userId:" + userId + ",userFamilyId:" + familyId);
            return;
        }
        String whereString = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?", "userId", "familyId", "delFlag");
        // Only rows still marked delFlag 0 are removed.
        String[] whereArgs = new String[]{userId, familyId, String.valueOf(0)};
        super.deleteData(whereString, whereArgs);
    }

    /**
     * 获取所有家庭数据
     *
     * @return Family集合
     */
    public List<Family> getAllFamilies() {
        String selectString = "";
        String[] selectArgs = null;
        // Passes an empty selection and null arguments straight to getListData, which decides what
        // rows come back.
        return super.getListData(selectString, selectArgs);
    }

    /**
     * 查询某个用户下的所有家庭通过用户Id
     *
     * @param userId 用户Id
     * @return Family集合
     */
    public List<Family> getFamilies(String userId) {
        List<Family> families = new ArrayList<>();
        // An empty or null userId returns an empty list without querying.
        if (TextUtils.isEmpty(userId)) {
            return families;
        }
        // Ordered by the sequence column ascending.
        String selectString = String.format(Locale.ENGLISH, "%s=? order by %s asc", "userId", "sequence");
        String[] selectArgs = new String[]{userId};
        families = super.getListData(selectString, selectArgs);
        return families;
    }

    /**
     * 通过家庭Id查询家庭
     *
     * @param familyId 家庭Id
     * @return Family集合
     */
    public List<Family> getFamiliesByFamilyId(String familyId) {
        List<Family> families = new ArrayList<>();
        // An empty familyId returns an empty list rather than null.
        if (TextUtils.isEmpty(familyId)) {
            return families;
        }
        String selectString = String.format(Locale.ENGLISH, "%s=?", "familyId");
        String[] selectArgs = new String[]{familyId};
        families = super.getListData(selectString, selectArgs);
        return families;
    }

    /**
     * 查询Family
     *
     * @param familyId 家庭familyId
     * @return Family
     */
    public Family getFamily(String familyId) {
        Family family = null;
        // An empty familyId returns null without querying.
        if (TextUtils.isEmpty(familyId)) {
            return family;
        }
        String selectString = String.format(Locale.ENGLISH, "%s=?", "familyId");
        String[] selectArgs = new String[]{familyId};
        family = super.getData(selectString, selectArgs);
        return family;
    }

    /**
     * 查询家庭的idc
     *
     * @param familyId 家庭familyId
     * @return idc
     */
    public int getFamilyIdc(String familyId) {
        if (TextUtils.isEmpty(familyId)) {
            // -1 marks an empty familyId; an id with no row yields whatever getArraySingleIntData
            // returns when nothing matches.
            return -1;
        }
        String selectString = String.format(Locale.ENGLISH, "%s=?", "familyId");
        String[] selectArgs = new String[]{familyId};
        return getArraySingleIntData("idc", selectString, selectArgs);
    }

    /**
     * 初始化家庭，此方法会删除该用户下所有的家庭，再重新插入
     *
     * @param userId   用户Id
     * @param families Family集合
     * @return result
     */
    public long initFamilies(String userId, List<Family> families) {
        MyLogger.kLog().d("Start init families---------1");
        // Uses a placeholder, so userId is bound as an argument and not formatted into the SQL
        // text.
        String deleteSql = String.format(Locale.ENGLISH, "delete from %s where %s=?", tableName, "userId");
        // Holding DBHelper.LOCK around the transaction keeps other holders of the lock from
        // running between the delete and the inserts.
        synchronized (DBHelper.LOCK) {
            beginTransaction();
            try {
                MyLogger.kLog().d("Start init families---------2");
                // The delete runs first, so the given list replaces the user's families instead of
                // adding to them.
                getDB().execSQL(deleteSql, new String[]{userId});
                MyLogger.kLog().d("Start init families---------3");
                for (Family family : families) {
                    ContentValues contentValues = getContentValues(family);
                    getDB().insert(tableName, null, contentValues);
                }
                MyLogger.kLog().d("Start init families---------4");
                // Reached only when the delete and every insert returned without an SQLException;
                // a thrown one skips this, and endTransaction closes the transaction unmarked.
                // Other exception types are not caught here and propagate after endTransaction.
                setTransactionSuccessful();
            } catch (SQLException e) {
                MyLogger.kLog().e(e);
            } finally {
                endTransaction();
            }
        }
        // Always returns 0, whether or not the transaction succeeded.
        return 0;
    }

    public void insFamilyIfNoExist(Family family) {
        // Existence is judged by familyId alone, so a row for the same family under another userId
        // also counts.
        Family localFamily = getFamily(family.getFamilyId());
        //　如果不存在，插入记录
        if (localFamily == null) {
            insertData(family);
        }
    }

    /**
     * 更新家庭名称
     *
     * @param familyName 家庭名称
     * @param uid        familyId
     */
    public void updateFamilyName(String familyName, String uid) {
        String whereString = String.format(Locale.ENGLISH, "%s= ?", "familyId");
        String[] whereArgs = new String[]{uid};
        ContentValues values = new ContentValues();
        values.put("familyName", familyName);
        // Changes familyName on every row with that familyId, for every user sharing the family.
        super.updateColumn(values, whereString, whereArgs);
    }

    /**
     * 更新家庭图标
     *
     * @param url       家庭图标地址
     * @param familyUid familyId
     */
    public void updateFamilyUrl(String url, String familyUid) {
        String whereString = String.format(Locale.ENGLISH, "%s= ?", "familyId");
        String[] whereArgs = new String[]{familyUid};
        ContentValues values = new ContentValues();
        values.put("pic", url);
        super.updateColumn(values, whereString, whereArgs);
        // Posted after the update with the value 2; the other update methods here post no event.
        EventBus.getDefault().post(new HomeViewRefreshEvent(2));
    }


    /**
     * 更数家庭用户权限
     *
     * @param familyId 家庭Id
     * @param userType 家庭用户权限
     */
    public void updateFamilyUserType(String familyId, int userType) {
        String whereString = String.format(Locale.ENGLISH, "%s= ?", "familyId");
        String[] whereArgs = new String[]{familyId};
        ContentValues values = new ContentValues();
        values.put("userType", userType);
        // Applies to every row of the family, whichever user it belongs to.
        super.updateColumn(values, whereString, whereArgs);
    }

    /**
     * 更新家庭信息，先删除该用户下所有的家庭
     *
     * @param userId   用户Id
     * @param families Family集合
     * @return 同步结果
     */
    public long updateListData(String userId, List<Family> families) {
        // The delete runs on its own before the base batch update, so only the given list remains
        // for the user.
        deleteAllFamily(userId);
        return super.updateListData(families);
    }

    /**
     * 删除家庭关联数据 (scene、linkage、floor、userGatewayBind、security、deviceGroup)
     *
     * @param familyId
     */
    public void delFamilyAllData(String familyId) {
        String[] whereArgs = new String[]{familyId};
        synchronized (DBHelper.LOCK) {
            try {
                // All six deletes share one transaction; an SQLException on any of them skips
                // setTransactionSuccessful. The family and familyMember tables are not touched
                // here.
                beginTransaction();

                String sceneSql = String.format(Locale.ENGLISH, "delete from %s where %s = ? ", "scene", "familyId");
                getDB().execSQL(sceneSql, whereArgs);

                String linkageSql = String.format(Locale.ENGLISH, "delete from %s where %s = ? ", "linkage", "familyId");
                getDB().execSQL(linkageSql, whereArgs);

                String floorSql = String.format(Locale.ENGLISH, "delete from %s where %s = ? ", "floor", "familyId");
                getDB().execSQL(floorSql, whereArgs);

                String userGatewayBindSql = String.format(Locale.ENGLISH, "delete from %s where %s = ? ", "userGatewayBind", "familyId");
                getDB().execSQL(userGatewayBindSql, whereArgs);

                String securitySql = String.format(Locale.ENGLISH, "delete from %s where %s = ? ", "security", "familyId");
                getDB().execSQL(securitySql, whereArgs);

                String deviceGroup = String.format(Locale.ENGLISH, "delete from %s where %s = ? ", "deviceGroup", "familyId");
                getDB().execSQL(deviceGroup, whereArgs);

                setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
                MyLogger.commLog().e(e);
            } finally {
                endTransaction();
            }
        }
    }


    @Override
    public ContentValues getContentValues(Family family) {
        // Column keys must match the ones getSingleData reads, or a field written here is left
        // unset when read back.
        ContentValues contentValues = getBaseContentValues(family);
        contentValues.put("familyId", family.getFamilyId());
        contentValues.put("pic", family.getPic());
        contentValues.put("creator", family.getCreator());
        contentValues.put("showIndex", family.getShowIndex());
        contentValues.put("familyName", family.getFamilyName());
        contentValues.put("email", family.getEmail());
        contentValues.put("phone", family.getPhone());
        // Filled from getUserid; this column is what getFamilies and deleteAllFamily filter on.
        contentValues.put("userId", family.getUserid());
        contentValues.put("sequence", family.getSequence());
        contentValues.put("isAdmin", family.getIsAdmin());
        contentValues.put("nicknameInFamily", family.getNickname_in_family());
        contentValues.put("userType", family.getUserType());
        contentValues.put("geofence", family.getGeofence());
        contentValues.put("position", family.getPosition());
        contentValues.put("longitude", family.getLongitude());
        contentValues.put("latotide", family.getLatitide());
        contentValues.put("longitudeN", family.getLongitudeN());
        contentValues.put("latotideN", family.getLatitideN());
        contentValues.put("familyType", family.getFamilyType());
        contentValues.put("idc", family.getIdc());
        contentValues.put("createdUsingIdc", family.getCreatedUsingIdc());

        return contentValues;
    }

    @Override
    public Family getSingleData(Cursor cursor) {
        Family family = new Family();
        setCommonEnd(cursor, family);
        family.setCreator(cursor.getString(cursor.getColumnIndex("creator")));
        family.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        family.setFamilyName(cursor.getString(cursor.getColumnIndex("familyName")));
        family.setPic(cursor.getString(cursor.getColumnIndex("pic")));
        family.setShowIndex(cursor.getInt(cursor.getColumnIndex("showIndex")));

        family.setIsAdmin(cursor.getInt(cursor.getColumnIndex("isAdmin")));
        family.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        family.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        family.setUserid(cursor.getString(cursor.getColumnIndex("userId")));
        family.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        family.setNickname_in_family(cursor.getString(cursor.getColumnIndex("nicknameInFamily")));

        family.setUserType(cursor.getInt(cursor.getColumnIndex("userType")));
        // From here on, the columns are read through the base getString and getInt helpers instead
        // of cursor.getColumnIndex directly.
        family.setGeofence(getString(cursor, "geofence"));
        family.setPosition(getString(cursor, "position"));
        family.setLongitude(getString(cursor, "longitude"));
        family.setLatitide(getString(cursor, "latotide"));
        family.setLongitudeN(getString(cursor, "longitudeN"));
        family.setLatitideN(getString(cursor, "latotideN"));
        family.setFamilyType(getInt(cursor, "familyType"));
        family.setIdc(getInt(cursor, "idc"));
        family.setCreatedUsingIdc(getInt(cursor, "createdUsingIdc"));

        return family;
    }

    @Override
    public void insertData(Family family) {
        // Keyed by familyId, so the base insertData matches an existing family by that column
        // alone.
        String whereString = String.format(Locale.ENGLISH, "%s=?", "familyId");
        String[] whereArgs = new String[]{family.getFamilyId()};
        super.insertData(family, whereString, whereArgs);
    }

    public Family getFamily(String userId, String familyId) {
        Family family = null;
        // Both ids must be non-empty, and both are used in the query.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(familyId)) {
            return family;
        }
        String selectString = String.format(Locale.ENGLISH, "%s=? and %s=?", "userId", "familyId");
        String[] selectArgs = new String[]{userId, familyId};
        family = super.getData(selectString, selectArgs);
        return family;
    }

    public void deleteFamily(String familyId) {
        // Removes every row of the family for all users and any delFlag, unlike
        // deleteFamily(userId, familyId).
        String whereString = String.format(Locale.ENGLISH, "%s=?", "familyId");
        String[] whereArgs = new String[]{familyId};
        super.deleteData(whereString, whereArgs);
    }

}
