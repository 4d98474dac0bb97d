/*
 * Stores each family's arming states in the "security" table through one shared instance. Lookups
 * match familyId together with secType, isArm or securityId, and pass that condition to the base
 * getData. Writes go through updSecurity or updSecuritys. updSecuritys can first clear a family's
 * rows, and after a single-row write it calls setOtherSecurityDisarm, so arming one secType sets
 * isArm to 1 on the other secType. getContentValues and getSingleData hold the column mapping that
 * every read and write here depends on.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.zenlavex.homemate.bo.Security;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SecurityDao extends AbstractBaseDao<Security> {
    private static final String LOCK = "lock";
    private static final String TAG = "SecurityDao";
    private static volatile SecurityDao ourInstance = null;

    /**
     * Creates the instance lazily. The second null check inside the synchronized block stops two
     * threads that both passed the first check from each building an instance.
     */
    public static SecurityDao getInstance() {
        if (ourInstance == null) {
            synchronized (SecurityDao.LOCK) {
                if (ourInstance == null) {
                    ourInstance = new SecurityDao();
                }
            }
        }
        return ourInstance;
    }

    private SecurityDao() {
        tableName = "security";
    }


    public Security selSecurity(String familyId, int type) {
        // The int becomes a string because selection arguments are bound as text, so type 1 is
        // bound as "1" against the secType column.
        String selArg[] = {familyId, type + ""};
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=?  ",
                "familyId", "secType");
        Security security = super.getData(selection, selArg);
        return security;
    }

    /**
     * 根据状态查询
     *
     * @param familyId
     * @return
     */
    public Security selSecurityByArmType(String familyId, int armType) {
        String selArg[] = {familyId, armType + ""};
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? ",
                "familyId", "isArm");
        Security security = super.getData(selection, selArg);
        return security;
    }

    /**
     * 根据securityId查询
     *
     * @param familyId
     * @return
     */
    public Security selSecurityBySecurityId(String familyId, String securityId) {
        String selArg[] = {familyId, securityId};
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? ",
                "familyId", "securityId");
        Security security = super.getData(selection, selArg);
        return security;
    }


    /**
     * Reads only the securityId column of every row for the family, through getArrayListData.
     */
    public List<String> selSecurityIdByFamilyId(String familyId) {
        String selArg[] = {familyId};
        String selection = String.format(Locale.ENGLISH, "%s= ? ",
                "familyId");
        List<String> list = super.getArrayListData("securityId", selection, selArg);
        return list;
    }

    /**
     * 设置某一种安防状态隐藏
     *
     * @param familyId
     * @param type     1-家，0-防
     */
    public void setOtherSecurityDisarm(String familyId, int type) {
        ContentValues values = new ContentValues();

        /**布防：0;撤防：1；在家：2*/
        int isArm = 1;
        values.put("isArm", isArm);

        // Only rows whose delFlag is "0" are changed, so rows flagged deleted keep their isArm.
        String selection = "familyId" + "=? and " +
                "secType" + "=? and " + "delFlag" + "=?";
        String[] selArgs = new String[]{familyId, type + "", "0"};
        updateColumn(values, selection, selArgs);
    }

    /**
     * A null security writes nothing and returns 0. Otherwise updateTime is stamped with the
     * current milliseconds before the one-element list goes to updateListData, and that call's
     * result is returned.
     */
    public long updSecurity(Security security) {
        if (security != null) {
            security.setUpdateTime(System.currentTimeMillis());
            List<Security> list = new ArrayList<Security>();
            list.add(security);
            return updateListData(list);
        }
        return 0;
    }

    public long updSecuritys(List<Security> list) {
        // With exactly two entries, every row of the first entry's familyId is deleted before both
        // are written, so those two become the family's only rows.
        if (list != null && list.size() == 2) {
            //list大小为2，说明前后两个安防状态都要保存，所以先删掉该家庭的安防记录
            String selection = String.format(Locale.ENGLISH, "%s=?", "familyId");
            String selArg[] = {list.get(0).getFamilyId()};
            super.deleteData(selection, selArg);
        }
        long time = updateListData(list);
        // Example: one entry with secType 1 and isArm 2 calls setOtherSecurityDisarm(familyId, 0),
        // which sets isArm 1 on the family's undeleted secType 0 rows. Likewise, secType 0 with
        // isArm 0 disarms the secType 1 rows. Any other pair, such as isArm 1, leaves the other
        // rows alone. This runs after updateListData, so the entry itself is already written.
        if (list != null && list.size() == 1) {
            Security security = list.get(0);
            int secType = security.getSecType();
            int isArm = security.getIsArm();
            if (secType == 1 && (isArm == 0 || isArm == 2)) {
                // 家庭安防布防或在家，另一种安防设为撤防
                setOtherSecurityDisarm(security.getFamilyId(), 0);
            } else if (secType == 0 && isArm == 0) {
                // 防区安防布防，另一种安防设为撤防
                setOtherSecurityDisarm(security.getFamilyId(), 1);
            }
        }
        return time;
    }


    @Override
    public ContentValues getContentValues(Security security) {
        ContentValues values = getBaseContentValues(security);
        values.put("uid", security.getUid());
        // An empty or null familyId is left out of the values, so a write built from them does not
        // replace a stored familyId with an empty one.
        if (!TextUtils.isEmpty(security.getFamilyId())) {
            values.put("familyId", security.getFamilyId());
        }
        values.put("securityId", security.getSecurityId());
        values.put("name", security.getSecurityName());
        values.put("isArm", security.getIsArm());
        values.put("type", security.getType());
        values.put("secType", security.getSecType());
        values.put("isOccurred", security.getIsOccurred());
        values.put("updateTime", security.getUpdateTime());
        return values;
    }

    @Override
    public Security getSingleData(Cursor cursor) {
        Security security = new Security();
        // setCommonEnd gets the cursor before this table's own columns are read into the object.
        setCommonEnd(cursor, security);
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String securityId = cursor.getString(cursor.getColumnIndex("securityId"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        int isArm = cursor.getInt(cursor.getColumnIndex("isArm"));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        int secType = cursor.getInt(cursor.getColumnIndex("secType"));
        int isOccurred = cursor.getInt(cursor.getColumnIndex("isOccurred"));
        security.setUid(uid);
        security.setFamilyId(familyId);
        security.setSecurityId(securityId);
        security.setSecurityName(name);
        security.setIsArm(isArm);
        security.setType(type);
        security.setSecType(secType);
        security.setIsOccurred(isOccurred);
        return security;
    }

    @Override
    public void insertData(Security security) {
        // The existing-row check passes only securityId to the base insertData, so a matching
        // securityId counts as the same record whatever its familyId.
        String selection = String.format(Locale.ENGLISH, "%s=?", "securityId");
        String selectionArgs[] = new String[]{security.getSecurityId()};
        super.insertData(security, selection, selectionArgs);
    }
}
