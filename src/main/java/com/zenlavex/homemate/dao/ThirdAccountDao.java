/*
 * Stores and looks up linked third-party account rows in the "thirdAccount" table. Each method
 * builds a parameterized where clause and hands it to the AbstractBaseDao helpers.
 * getContentValues and getSingleData are the two halves of the row mapping, so a column added to
 * one must be added to the other under the same name. Some lookups also require delFlag to be 0,
 * while the registerType lookups do not.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.ThirdAccount;

import java.util.List;
import java.util.Locale;

public class ThirdAccountDao extends AbstractBaseDao<ThirdAccount> {

    /**
     * The base class reads tableName for its queries, so it is set here before any method can run.
     */
    public ThirdAccountDao(){
        tableName = "thirdAccount";
    }


    public void delAccount(String thirdAccountId) {
        // Deletes by the account's own id, while delAccountByThirdId below deletes by thirdId
        // instead.
        super.deleteData(String.format(Locale.ENGLISH,"%s=?", "thirdAccountId"), new String[]{thirdAccountId});
    }

    public void delAccountByThirdId(String thirdId) {
        super.deleteData(String.format(Locale.ENGLISH,"%s=?", "thirdId"), new String[]{thirdId});
    }

    /**
     * Counts only the user's rows whose delFlag is 0; rows with any other delFlag are not counted.
     */
    public int getBindCount(String userId){
        return getDataCount(String.format(Locale.ENGLISH, "%s=? and %s=? ", "userId", "delFlag"), new String[]{userId, String.valueOf(0)});
    }

    public ThirdAccount getThirdAccount(String userId, int registerType) {
        // Matches on userId and registerType with no delFlag condition, so a row with any delFlag
        // value can come back; registerType is turned into decimal text for the bind argument,
        // e.g. 3 becomes "3".
        return super.getData(String.format(Locale.ENGLISH,"%s=? and %s=?", "userId", "registerType"), new String[]{userId, registerType + ""});
    }

    public ThirdAccount getThirdAccountByRegisterType(String thirdId, int registerType) {
        return super.getData(String.format(Locale.ENGLISH,"%s=? and %s=?", "thirdId", "registerType"), new String[]{thirdId, registerType + ""});
    }

    public ThirdAccount getThirdAccount(String thirdId) {
        // Unlike the two registerType lookups, this one also requires delFlag 0.
        return super.getData(String.format(Locale.ENGLISH,"%s=? and %s=?", "thirdId", "delFlag"), new String[]{thirdId, String.valueOf(0)});
    }

    public List<ThirdAccount> getThirdAccountByUserId(String userId){
        return super.getListData(String.format(Locale.ENGLISH,"%s=? and %s=?", "userId", "delFlag"), new String[]{userId, "0"});
    }

    @Override
    public ContentValues getContentValues(ThirdAccount thirdAccount) {
        // Starts from the shared base columns and then adds the account-specific ones.
        ContentValues values = getBaseContentValues(thirdAccount);
        values.put("thirdAccountId", thirdAccount.getThirdAccountId());
        values.put("userId", thirdAccount.getUserId());
        values.put("thirdId", thirdAccount.getThirdId());
        values.put("thirdUserName", thirdAccount.getThirdUserName());
        values.put("token", thirdAccount.getToken());
        values.put("file", thirdAccount.getFile());
        values.put("phone",thirdAccount.getPhone());
        values.put("userType",thirdAccount.getUserType());
        values.put("registerType",thirdAccount.getRegisterType());
        return values;
    }

    @Override
    public ThirdAccount getSingleData(Cursor cursor) {
        ThirdAccount thirdAccount = new ThirdAccount();
        // Fills the shared base fields first; the account columns are then read by name, so their
        // position in the cursor does not matter.
        super.setCommonEnd(cursor, thirdAccount);
        thirdAccount.setThirdAccountId(cursor.getString(cursor.getColumnIndex("thirdAccountId")));
        thirdAccount.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
        thirdAccount.setThirdId(cursor.getString(cursor.getColumnIndex("thirdId")));
        thirdAccount.setThirdUserName(cursor.getString(cursor.getColumnIndex("thirdUserName")));
        thirdAccount.setToken(cursor.getString(cursor.getColumnIndex("token")));
        thirdAccount.setFile(cursor.getString(cursor.getColumnIndex("file")));
        thirdAccount.setUserType(cursor.getInt(cursor.getColumnIndex("userType")));
        thirdAccount.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
        thirdAccount.setRegisterType(cursor.getInt(cursor.getColumnIndex("registerType")));
        return thirdAccount;
    }

    @Override
    public void insertData(ThirdAccount thirdAccount) {
        // Passes a where clause matching thirdAccountId along with the row, so the account id is
        // the key the base insert matches on.
        super.insertData(thirdAccount, String.format(Locale.ENGLISH,"%s=? ","thirdAccountId"),
                new String[]{thirdAccount.getThirdAccountId()});
    }
}
