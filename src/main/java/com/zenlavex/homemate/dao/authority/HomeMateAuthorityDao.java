/*
 * Keeps a local table of authority rows and replaces them in whole groups: either every
 * family-wide record of one family (authorityType 1, authorityRange 0) or every record of one type
 * for one uid. Each ins method takes DBHelper.LOCK and opens a transaction. It then clears the
 * current group through the matching del method and adds the new rows one at a time with a plain
 * insert. The get methods read back with the same filters the del methods use, so a change to one
 * filter has to be made to its partner too.
 */
package com.zenlavex.homemate.dao.authority;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.authority.HomeMateAuthority;
import com.zenlavex.homemate.dao.AbstractBaseDao;
import com.zenlavex.homemate.data.DBHelper;

import java.util.List;
import java.util.Locale;

public class HomeMateAuthorityDao extends AbstractBaseDao<HomeMateAuthority> {
    /**
     * Created eagerly when the class loads. The private constructor sets tableName, which every
     * inherited query and delete helper uses.
     */
    private static HomeMateAuthorityDao ourInstance = new HomeMateAuthorityDao();

    public static HomeMateAuthorityDao getInstance() {
        return ourInstance;
    }

    private HomeMateAuthorityDao() {
        tableName = "homeMateAuthority";
    }

    public void delFamilyDeviceAuthorities(String familyId) {
        // Only familyId is bound as an argument. The type 1 and range 0 are written into the SQL
        // as literals by %d, giving "familyId=? and authorityType=1 and authorityRange = 0". This
        // must stay identical to the filter in getFamilyDeviceAuthorities.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=%d and %s = %d", "familyId", "authorityType", 1, "authorityRange", 0);
        String[] selectionArgs = new String[]{familyId};
        deleteData(selection, selectionArgs);
    }

    public void delMixPadDeviceAuthorities(String uid, int authorityType) {
        // No authorityRange condition is added, unlike the family delete, so rows of the given
        // type are removed for the uid whatever their range.
        String selection = String.format(Locale.ENGLISH, "%s=? and %s=%d", "uid", "authorityType", authorityType);
        String[] selectionArgs = new String[]{uid};
        deleteData(selection, selectionArgs);
    }

    /**
     * 删除针对点在用户pad或手机中的数据
     * @param uid
     * @param objIds 设备、房间、场景或智能id
     */
    public void delMixPadDeviceAuthorities(String uid, String... objIds) {
        // A null or empty objIds leaves the table untouched and opens no transaction.
        if (objIds != null && objIds.length > 0) {
            synchronized (DBHelper.LOCK) {
                try {
                    beginTransaction();
                    // Each objId gets its own delete on uid plus objId, all inside one
                    // transaction. If any delete throws, setTransactionSuccessful is skipped and
                    // endTransaction closes the transaction unmarked.
                    for (String objId : objIds) {
                        String selection = String.format(Locale.ENGLISH, "%s=? and %s = ?", "uid", "objId");
                        String[] selectionArgs = new String[]{uid, objId};
                        deleteData(selection, selectionArgs);
                    }
                    setTransactionSuccessful();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    endTransaction();
                }
            }
        }
    }

    public List<HomeMateAuthority> getFamilyDeviceAuthorities(String familyId) {
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s = %d and %s = %d", "familyId", "authorityType", 1, "authorityRange", 0);
        String[] selectionArgs = new String[]{familyId};
        return getListData(selection, selectionArgs, false);
    }

    public List<HomeMateAuthority> getMixPadDeviceAuthorities(String uid) {
        // authorityType 1 is fixed here and no range condition is used, so rows of every range for
        // that uid are returned.
        String selection = String.format(Locale.ENGLISH, "%s= ? and %s = %d", "uid", "authorityType", 1);
        String[] selectionArgs = new String[]{uid};
        return getListData(selection, selectionArgs, false);
    }

    public void insFamilyAuthorities(String familyId, List<HomeMateAuthority> authorities) {
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                // The delete runs inside the same transaction as the inserts. A failure in any
                // insert therefore leaves the transaction unmarked instead of keeping an emptied
                // group; a null list also throws here and lands in the catch.
                delFamilyDeviceAuthorities(familyId);
                // Items are written as given. Their familyId, type and range are not checked
                // against the filter just used for the delete.
                for (HomeMateAuthority authority : authorities) {
                    insertData(authority);
                }
                setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                endTransaction();
            }
        }
    }

    public void insMixPadAuthorities(String uid, List<HomeMateAuthority> authorities, int authorityType) {
        synchronized (DBHelper.LOCK) {
            try {
                beginTransaction();
                // Clears every row for this uid and type first, so the list passed in replaces the
                // whole group for that pair.
                delMixPadDeviceAuthorities(uid, authorityType);
                for (HomeMateAuthority authority : authorities) {
                    insertData(authority);
                }
                setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                endTransaction();
            }
        }
    }

    @Override
    public ContentValues getContentValues(HomeMateAuthority authority) {
        // The shared columns come from getBaseContentValues. Only the five authority fields are
        // added here.
        ContentValues values = getBaseContentValues(authority);
        values.put("familyId", authority.getFamilyId());
        values.put("objId", authority.getObjId());
        values.put("authorityType", authority.getAuthorityType());
        values.put("isAuthorized", authority.getIsAuthorized());
        values.put("authorityRange", authority.getAuthorityRange());
        return values;
    }

    @Override
    public HomeMateAuthority getSingleData(Cursor cursor) {
        HomeMateAuthority authority = new HomeMateAuthority();
        setCommonEnd(cursor, authority);
        authority.setFamilyId(getString(cursor, "familyId"));
        authority.setObjId(getString(cursor, "objId"));
        authority.setAuthorityType(getInt(cursor, "authorityType"));
        authority.setIsAuthorized(getInt(cursor, "isAuthorized"));
        authority.setAuthorityRange(getInt(cursor, "authorityRange"));
        return authority;
    }

    @Override
    public void insertData(HomeMateAuthority authority) {
        // A plain insert with no key lookup, so each call adds a new row. Duplicates are avoided
        // only by the delete that each ins method runs first.
        getDB().insert(tableName, null, getContentValues(authority));
    }
}
