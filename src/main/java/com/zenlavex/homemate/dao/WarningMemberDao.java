/*
 * Manages the alert contacts of a security warning in the warningMember table. It deletes contacts
 * by warningMemberId, lists the contacts of a secWarningId that are not deleted, and maps
 * WarningMember to and from rows. Unlike UserGatewayBindDao it is not a singleton: each instance
 * sets its own tableName.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.WarningMember;

import java.util.List;
import java.util.Locale;

public class WarningMemberDao extends AbstractBaseDao<WarningMember> {

    public WarningMemberDao() {
        tableName = "warningMember";
    }

    /**
     * Deletes by warningMemberId alone. A null warningMember throws a NullPointerException when
     * its id is read.
     */
    public void delWarningMember(WarningMember warningMember) {
        String whereClause = String.format(Locale.ENGLISH, "%s= ?", "warningMemberId");
        String[] whereArgs = {warningMember.getWarningMemberId()};
        super.deleteData(whereClause, whereArgs);
    }

    /**
     * 删除多个联系人信息
     *
     * @param warningMembers
     */
    public void deleteWarningMembers(List<WarningMember> warningMembers) {
        // A null or empty list does nothing; otherwise each member costs one separate delete call.
        if (warningMembers != null && !warningMembers.isEmpty()) {
            int size = warningMembers.size();
            for (int i = 0; i < size; i++) {
                delWarningMember(warningMembers.get(i));
            }
        }
    }

    public List<WarningMember> selWarningMembers(String secWarningId) {
        // delFlag is bound as the string "0", so only contacts not marked deleted are returned.
        String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=? ", "secWarningId", "delFlag");
        String[] whereArgs = {secWarningId, "0"};
        return super.getListData(whereClause, whereArgs);
    }

    @Override
    public ContentValues getContentValues(WarningMember warningMember) {
        // The base values come first, then the contact columns. sortNum and authorizedId go in as
        // numbers.
        ContentValues cv = getBaseContentValues(warningMember);
        cv.put("warningMemberId", warningMember.getWarningMemberId());
        cv.put("secWarningId", warningMember.getSecWarningId());
        cv.put("memberSortNum", warningMember.getMemberSortNum());
        cv.put("memberName", warningMember.getMemberName());
        cv.put("memberPhone", warningMember.getMemberPhone());
        cv.put("deviceId", warningMember.getDeviceId());
        cv.put("authorizedId", warningMember.getAuthorizedId());
        return cv;
    }

    @Override
    public WarningMember getSingleData(Cursor cursor) {
        WarningMember warningMember = new WarningMember();
        // Columns are looked up by name rather than by position, so their order in the table does
        // not matter.
        String warningMemberId = cursor.getString(cursor.getColumnIndex("warningMemberId"));
        String secWarningId = cursor.getString(cursor.getColumnIndex("secWarningId"));
        int memberSortNum = cursor.getInt(cursor.getColumnIndex("memberSortNum"));
        String memberName = cursor.getString(cursor.getColumnIndex("memberName"));
        String memberPhone = cursor.getString(cursor.getColumnIndex("memberPhone"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        int authorizedId = cursor.getInt(cursor.getColumnIndex("authorizedId"));
        warningMember.setWarningMemberId(warningMemberId);
        warningMember.setSecWarningId(secWarningId);
        warningMember.setMemberSortNum(memberSortNum);
        warningMember.setMemberName(memberName);
        warningMember.setMemberPhone(memberPhone);
        warningMember.setAuthorizedId(authorizedId);
        warningMember.setDeviceId(deviceId);
        return warningMember;
    }

    @Override
    public void insertData(WarningMember warningMember) {
        // Each record is matched on warningMemberId, so a contact is identified by that id alone.
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "warningMemberId");
        String[] whereArgs = {warningMember.getWarningMemberId()};
        super.insertData(warningMember, whereClause, whereArgs);
    }
}
