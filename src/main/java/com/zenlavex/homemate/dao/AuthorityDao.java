/*
 * Maps Authority objects to rows of the authority table and back through the base DAO, using one
 * eagerly created singleton. Inserts are keyed by authorityId, and deletes need both uid and
 * authorityId to match.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.authority.Authority;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.util.StringUtil;

import java.util.Locale;

public class AuthorityDao extends AbstractBaseDao<Authority> {
    private static AuthorityDao ourInstance = new AuthorityDao();

    private AuthorityDao() {
        // Inherited queries and deletes build their SQL against this table name.
        tableName = "authority";
    }

    public static AuthorityDao getInstance() {
        return ourInstance;
    }


    @Override
    public ContentValues getContentValues(Authority authority) {
        // Base values carry uid, userName, delFlag, updateTime and createTime; getSingleData reads
        // the same keys back.
        ContentValues values = getBaseContentValues(authority);
        values.put("authorityId", authority.getAuthorityId());
        values.put("userId", authority.getUserId());
        values.put("authorityLever", authority.getAuthorityLever());
        values.put("authorityType", authority.getAuthorityType());
        values.put("roomNo", authority.getRoomNo());
        return values;
    }

    @Override
    public Authority getSingleData(Cursor cursor) {
        Authority authority = new Authority();
        setCommonEnd(cursor, authority);
        authority.setAuthorityId(cursor.getString(cursor.getColumnIndex("authorityId")));
        authority.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        authority.setAuthorityLever(cursor.getInt(cursor.getColumnIndex("authorityLever")));
        authority.setAuthorityType(cursor.getInt(cursor.getColumnIndex("authorityType")));
        authority.setRoomNo(cursor.getString(cursor.getColumnIndex("roomNo")));
        return authority;
    }


    @Override
    public void insertData(Authority authority) {
        // A null authority is logged and dropped before the where argument below reads its
        // authorityId.
        if (authority == null) {
            MyLogger.llog().e("AuthorityDao authority is null ~");
            return;
        }
        String where = String.format(Locale.ENGLISH, "%s=? ", "authorityId");
        // Keys the write on authorityId by passing this where clause and the id to the base
        // insert.
        super.insertData(authority, where, new String[]{authority.getAuthorityId()});
    }


    /**
     * 根据用户删除权限数据
     *
     * @param uid
     * @param authorityId
     */
    public void delAuthority(String uid, String authorityId) {
        // An empty uid returns without deleting; otherwise a row goes only when both uid and
        // authorityId match.
        if (StringUtil.isEmpty(uid)) {
            return;
        }
        String sql = String.format(Locale.ENGLISH, "%s=? and %s=?", "uid", "authorityId");
        deleteData(sql, new String[]{uid, authorityId});
    }
}
