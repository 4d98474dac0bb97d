/*
 * Maps familyInvite rows to and from FamilyInvite objects through one shared DAO instance, and
 * adds only an insert keyed by familyInviteId on top of the base class.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.FamilyInvite;

import java.util.Locale;

/**
 * 对应familyInvite表，家庭邀请信息
 *
 */
public class FamilyInviteDao extends AbstractBaseDao<FamilyInvite> {

    /**
     * Eagerly built singleton; the private constructor sets tableName before any base-class call.
     */
    private static FamilyInviteDao ourInstance = new FamilyInviteDao();

    public static FamilyInviteDao getInstance() {
        return ourInstance;
    }

    private FamilyInviteDao() {
        tableName = "familyInvite";
    }

    @Override
    public ContentValues getContentValues(FamilyInvite familyInvite) {
        // Starts from the base columns and adds the invite's own. The keys must match the ones
        // getSingleData reads back.
        ContentValues contentValues = getBaseContentValues(familyInvite);
        contentValues.put("familyInviteId", familyInvite.getFamilyInviteId());
        contentValues.put("familyId", familyInvite.getFamilyId());
        contentValues.put("sendUserId", familyInvite.getSendUserId());
        contentValues.put("receiveUserId", familyInvite.getReceiveUserId());
        contentValues.put("status", familyInvite.getStatus());
        return contentValues;
    }

    @Override
    public FamilyInvite getSingleData(Cursor cursor) {
        FamilyInvite familyInvite = new FamilyInvite();
        setCommonEnd(cursor, familyInvite);
        familyInvite.setFamilyInviteId(cursor.getString(cursor.getColumnIndex("familyInviteId")));
        familyInvite.setFamilyId(cursor.getString(cursor.getColumnIndex("familyId")));
        familyInvite.setSendUserId(cursor.getString(cursor.getColumnIndex("sendUserId")));
        familyInvite.setReceiveUserId(cursor.getString(cursor.getColumnIndex("receiveUserId")));
        familyInvite.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
        return familyInvite;
    }

    @Override
    public void insertData(FamilyInvite familyInvite) {
        // Keyed by familyInviteId, so the base insertData matches an existing invite by that id
        // alone.
        String whereString = String.format(Locale.ENGLISH, "%s=? ", "familyInviteId");
        String[] whereArgs = new String[]{familyInvite.getFamilyInviteId()};
        super.insertData(familyInvite, whereString, whereArgs);
    }
}
