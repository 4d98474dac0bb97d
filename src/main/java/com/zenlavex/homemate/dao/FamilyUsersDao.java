/*
 * Maintains familyMember rows, which link users to families, through one shared DAO instance.
 * Lookups and deletes bind userId, familyId or familyUserId as selection arguments for the base
 * class. getContentValues and getSingleData map rows to and from FamilyMember objects. Deleting
 * several users at once takes DBHelper.LOCK and runs every delete in one transaction.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.FamilyMember;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.data.DBHelper;
import com.zenlavex.homemate.util.CollectionUtils;

import java.util.List;
import java.util.Locale;

/**
 * 对应familyMember表，FamilyMember表示用户和家庭的关系
 *
 * @see FamilyMember
 * @see AbstractBaseDao
 */
public class FamilyUsersDao extends AbstractBaseDao<FamilyMember> {

    private static FamilyUsersDao ourInstance = new FamilyUsersDao();

    public static FamilyUsersDao getInstance() {
        return ourInstance;
    }

    private FamilyUsersDao() {
        tableName = "familyMember";
    }

    /**
     * 通过用户Id集合删除家庭成员
     *
     * @param userIds 用户Id集合
     * @param familyId 家庭Id
     */
    public void delFamilyUserByUserIds(List<String> userIds,String familyId) {
        // A null or empty list does nothing, and no transaction is opened.
        if (CollectionUtils.isNotEmpty(userIds)) {
            String whereString = String.format(Locale.ENGLISH, "%s=? and %s=?", "userId","familyId");
            synchronized (DBHelper.LOCK) {
                try {
                    // Each user gets its own base deleteData call inside the shared transaction.
                    // Any Exception, not only SQL ones, skips setTransactionSuccessful, so the
                    // batch is never marked successful after a failure.
                    beginTransaction();
                    for (String userId : userIds) {
                        String[] whereArgs = new String[]{userId,familyId};
                        super.deleteData(whereString, whereArgs);
                    }
                    setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                    MyLogger.commLog().e(e);
                } finally {
                    endTransaction();
                }
            }
        }
    }

    /**
     * 通过用户Id删除家庭成员
     *
     * @param userFamilyId 用户Id
     * @param familyId 家庭Id
     */
    public void deleteFamilyMember(String userFamilyId,String familyId) {
        // Despite the parameter name, the value is matched against the userId column.
        String whereString = String.format(Locale.ENGLISH, "%s=? and %s=?", "userId","familyId");
        String[] whereArgs = new String[]{userFamilyId,familyId};
        super.deleteData(whereString, whereArgs);
    }

    /**
     * 删除某个家庭的用户
     *
     * @param familyId 家庭familyId
     */
    public void deleteFamilyUser(String familyId) {
        // Removes every member of the family in one call.
        String whereString = String.format(Locale.ENGLISH, "%s=?", "familyId");
        String[] whereArgs = new String[]{familyId};
        super.deleteData(whereString, whereArgs);
    }

    /**
     * 通过familyUserId删除
     *
     * @param familyUserId familyUserId
     */
    public void deleteFamilyUserByFamilyUserId(String familyUserId) {
        // Matches on the familyUserId column alone, with no family or user filter.
        String whereString = String.format(Locale.ENGLISH, "%s=?", "familyUserId");
        String[] whereArgs = new String[]{familyUserId};
        super.deleteData(whereString, whereArgs);
    }

    /**
     * 查询某个家庭用户信息
     *
     * @param familyId 家庭familyId
     * @return FamilyUser集合
     */
    public List<FamilyMember> getFamiliyMembers(String familyId) {
        String selectString = String.format(Locale.ENGLISH, "%s=?", "familyId");
        String[] selectArgs = new String[]{familyId};
        // Includes rows of every delFlag value; getFamilyUsersByUserIdAndFamilyId is the variant
        // that filters on delFlag 0.
        List<FamilyMember> familyMembers = super.getListData(selectString, selectArgs);
        return familyMembers;
    }

    /**
     * 通过家庭Id和用户Id查询家庭用户
     *
     * @param familyId 家庭Id
     * @param userId 用户Id
     * @return FamilyMember
     */
    public FamilyMember getFamilyMemberByUserId(String familyId,String userId) {
        String selectString = String.format(Locale.ENGLISH, "%s=? and %s=?", "familyId","userId");
        String[] selectArgs = new String[]{familyId,userId};
        // There is no delFlag filter, so a member marked deleted can still be returned.
        return super.getData(selectString, selectArgs);
    }

    /**
     * 通过家庭Id和用户Id查询未删除的家庭用户
     *
     * @param familyId 家庭Id
     * @param userId 用户Id
     * @return FamilyMember
     */
    public FamilyMember getFamilyUsersByUserIdAndFamilyId(String familyId, String userId) {
        String selectString = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?", "familyId", "userId", "delFlag");
        // delFlag 0 limits the match to members not marked deleted.
        String[] selectArgs = new String[]{familyId, userId, "0"};
        return super.getData(selectString, selectArgs);
    }

    /**
     * 通过familyUserId更新家庭内昵称
     *
     * @param familyUserId familyUserId
     * @param name 姓名
     */
    public void updFamilyUserName(String familyUserId, String name) {
        ContentValues contentValues = new ContentValues();

        // Only the nickname column changes; the row's other columns keep their values.
        contentValues.put("nicknameInFamily", name);

        String whereString = "familyUserId=? ";
        String[] whereArgs = new String[]{familyUserId};
        super.updateColumn(contentValues, whereString, whereArgs);
    }

    /**
     * 批量更新FamilyUser
     *
     * @param familyUsers FamilyUser集合
     * @return 更新结果
     */
    public long updateListData(List<FamilyMember> familyUsers) {
        // Passes straight to the base batch update; unlike FamilyDao.updateListData, nothing is
        // deleted first.
        return super.updateListData(familyUsers);
    }


    @Override
    public ContentValues getContentValues(FamilyMember familyUser) {
        // The keys must match the ones getSingleData reads back.
        ContentValues contentValues = getBaseContentValues(familyUser);

        contentValues.put("familyId", familyUser.getFamilyId());
        contentValues.put("userId", familyUser.getUserId());
        contentValues.put("familyUserId", familyUser.getFamilyUserId());
        contentValues.put("userType", familyUser.getUserType());
        contentValues.put("phone", familyUser.getPhone());
        contentValues.put("email", familyUser.getEmail());
        contentValues.put("nicknameInFamily", familyUser.getNicknameInFamily());
        return contentValues;
    }

    @Override
    public FamilyMember getSingleData(Cursor cursor) {
        FamilyMember familyUser = new FamilyMember();
        setCommonEnd(cursor, familyUser);
        familyUser.setFamilyUserId(cursor.getString(cursor.getColumnIndex("familyUserId")));
        familyUser.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        familyUser.setUserType(cursor.getInt(cursor.getColumnIndex("userType")));

        familyUser.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        familyUser.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        familyUser.setEmail(cursor.getString(cursor.getColumnIndex("email")));
        familyUser.setNicknameInFamily(cursor.getString(cursor.getColumnIndex("nicknameInFamily")));
        return familyUser;
    }

    @Override
    public void insertData(FamilyMember familyUser) {
        // Keyed by familyUserId, so the base insertData matches an existing membership by that id.
        String whereString = String.format(Locale.ENGLISH, "%s=? ", "familyUserId");
        String[] whereArgs = new String[]{familyUser.getFamilyUserId()};
        super.insertData(familyUser, whereString, whereArgs);
    }

    /**
     * 通过familyUserId和familyId删除
     *
     * @param familyUid familyUserId
     * @param familyId     familyId
     */
    public void deleteFamilyUser(String familyUid, String familyId) {
        // Matches familyUserId within the given family, so an id paired with a different familyId
        // removes nothing.
        String whereString = String.format(Locale.ENGLISH, "%s=? and %s=?", "familyUserId", "familyId");
        String[] whereArgs = new String[]{familyUid, familyId};
        super.deleteData(whereString, whereArgs);
    }

}
