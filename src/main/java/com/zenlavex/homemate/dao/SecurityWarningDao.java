/*
 * Maps SecurityWarning objects to and from the "securityWarning" table, keyed by secWarningId. The
 * base DAO is used without a type argument, so the mapping and the insert take any BaseBo and act
 * only on SecurityWarning instances. The three lookups all require delFlag 0 and differ only in
 * which ids they match. Each casts the base getData result back to SecurityWarning.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.SecurityWarning;

import java.util.Locale;

//安防报警提醒表
public class SecurityWarningDao extends AbstractBaseDao {
    public SecurityWarningDao() {
        tableName = "securityWarning";
    }

    @Override
    public ContentValues getContentValues(BaseBo baseBo) {
        // An object of another BaseBo type gets only the base values, with none of this table's
        // columns.
        ContentValues values = getBaseContentValues(baseBo);
        if (baseBo instanceof SecurityWarning) {
            SecurityWarning securityWarning = (SecurityWarning) baseBo;
            values.put("secWarningId", securityWarning.getSecWarningId());
            values.put("familyId", securityWarning.getFamilyId());
            values.put("userId", securityWarning.getUserId());
            values.put("securityId", securityWarning.getSecurityId());
            values.put("warning_type", securityWarning.getWarningType());
        }
        return values;
    }

    @Override
    public BaseBo getSingleData(Cursor c) {
        // Only the five table columns are read. The base fields keep whatever the new object was
        // constructed with.
        SecurityWarning securityWarning = new SecurityWarning();
        String familyId = c.getString(c.getColumnIndex("familyId"));
        String secWarningId = c.getString(c.getColumnIndex("secWarningId"));
        String userId = c.getString(c.getColumnIndex("userId"));
        String securityId = c.getString(c.getColumnIndex("securityId"));
        int warningType = c.getInt(c.getColumnIndex("warning_type"));
        securityWarning.setFamilyId(familyId);
        securityWarning.setSecWarningId(secWarningId);
        securityWarning.setUserId(userId);
        securityWarning.setSecurityId(securityId);
        securityWarning.setWarningType(warningType);
        return securityWarning;
    }

    @Override
    public void insertData(BaseBo baseBo) {
        // Objects of any other type are dropped with no write and no log line. The existing-row
        // test matches on secWarningId alone.
        if (baseBo instanceof SecurityWarning) {
            SecurityWarning securityWarning = (SecurityWarning) baseBo;

            String[] selectionArgs = new String[]{securityWarning.getSecWarningId()};
            String selection = String.format(Locale.ENGLISH, "%s=? ", "secWarningId");
            insertData(securityWarning, selection, selectionArgs);
        }
    }

    public SecurityWarning selSecurityWarning(String secWarningId) {
        // The 0 is passed as the string "0" for delFlag, so rows flagged deleted are not returned.
        String[] selectionArgs = new String[]{secWarningId, 0 + ""};
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? ",
                "secWarningId", "delFlag");
        SecurityWarning securityWarning = (SecurityWarning) getData(selection, selectionArgs);
        return securityWarning;
    }

    public SecurityWarning selSecurityWarningByFamilyid(String familyId, String securityId) {
        String[] selectionArgs = new String[]{familyId, securityId, 0 + ""};
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? ",
                "familyId", "securityId", "delFlag");
        SecurityWarning securityWarning = (SecurityWarning) getData(selection, selectionArgs);
        return securityWarning;
    }

    /**
     * Uses the same filter as selSecurityWarningByFamilyid but matches userId instead of familyId.
     * It overloads the one-argument lookup that matches by secWarningId.
     */
    public SecurityWarning selSecurityWarning(String userId, String securityId) {
        String[] selectionArgs = new String[]{userId, securityId, 0 + ""};
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? ",
                "userId", "securityId", "delFlag");
        SecurityWarning securityWarning = (SecurityWarning) getData(selection, selectionArgs);
        return securityWarning;
    }
}
