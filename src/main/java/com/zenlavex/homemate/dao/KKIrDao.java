/*
 * Stores infrared key records for K+ devices in the kkIr table and serves them to callers such as
 * KKDeviceDao. Key lists are filtered on the deviceId column and ordered by sequence and then
 * createTime. Power keys are looked up as a pair: the row with keyType 1 and fid 1 is returned,
 * taking its freq and pluse from the row with keyType 0 and fid 1 when that row exists. Name and
 * pulse edits read the row first, change the object, and write all of its columns back.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.KKIr;

import java.util.List;
import java.util.Locale;

/**
 * K+按键
 */
public class KKIrDao extends AbstractBaseDao<KKIr> {
    /**
     * Created when the class loads and shared by all callers.
     */
    private static KKIrDao ourInstance = new KKIrDao();

    public static KKIrDao getInstance() {
        return ourInstance;
    }

    private KKIrDao() {
        tableName = "kkIr";
    }

    @Override
    public ContentValues getContentValues(KKIr data) {
        // Writes every key column; updateKKIrName and deleteKKIrPluse rely on this to rewrite a
        // full row after changing one field.
        ContentValues values = super.getBaseContentValues(data);
        values.put("rid", data.getRid());
        values.put("kkIrId", data.getKkIrId());
        values.put("fid", data.getFid());
        values.put("fKey", data.getfKey());
        values.put("freq", data.getFreq());
        values.put("fName", data.getfName());
        values.put("format", data.getFormat());
        values.put("pluse", data.getPluse());
        values.put("scode", data.getScode());
        values.put("dcode", data.getDcode());
        values.put("keyType", data.getKeyType());
        values.put("bindDeviceId", data.getBindDeviceId());
        values.put("deviceId", data.getDeviceId());
        values.put("sequence", data.getSequence());
        return values;
    }

    @Override
    public KKIr getSingleData(Cursor cursor) {
        KKIr data = new KKIr();
        // The common fields come first, then each key column by name; rid, fid, freq, format,
        // keyType and sequence are read as ints.
        setCommonEnd(cursor, data);
        data.setKkIrId(cursor.getString(cursor.getColumnIndex("kkIrId")));
        data.setRid(cursor.getInt(cursor.getColumnIndex("rid")));
        data.setFid(cursor.getInt(cursor.getColumnIndex("fid")));
        data.setFreq(cursor.getInt(cursor.getColumnIndex("freq")));
        data.setfKey(cursor.getString(cursor.getColumnIndex("fKey")));
        data.setfName(cursor.getString(cursor.getColumnIndex("fName")));
        data.setFormat(cursor.getInt(cursor.getColumnIndex("format")));
        data.setKeyType(cursor.getInt(cursor.getColumnIndex("keyType")));
        data.setPluse(cursor.getString(cursor.getColumnIndex("pluse")));
        data.setScode(cursor.getString(cursor.getColumnIndex("scode")));
        data.setDcode(cursor.getString(cursor.getColumnIndex("dcode")));
        data.setBindDeviceId(cursor.getString(cursor.getColumnIndex("bindDeviceId")));
        data.setDeviceId(cursor.getString(cursor.getColumnIndex("deviceId")));
        data.setSequence(cursor.getInt(cursor.getColumnIndex("sequence")));
        return data;
    }

    @Override
    public void insertData(KKIr data) {
        super.replaceData(data);
    }

    /**
     * Removes rows by the bindDeviceId column, while the lookups below filter on deviceId.
     */
    public void delIrByBindDeviceId(String bindDeviceId) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "bindDeviceId");
        String[] whereArgs = new String[]{bindDeviceId};
        super.deleteData(whereClause, whereArgs);
    }

    public void delIrByIrId(String kkIrId) {
        String whereClause = String.format(Locale.ENGLISH, "%s=? ", "kkIrId");
        String[] whereArgs = new String[]{kkIrId};
        super.deleteData(whereClause, whereArgs);
    }

    public List<KKIr> getIrKeys(int rid, String bindDeviceId) {
        String whereClause = String.format(Locale.ENGLISH,
                "%s=? and %s=? order by %s asc, %s asc", "rid", "deviceId",
                "sequence", "createTime");
        // rid is turned into text for binding, so rid 5 becomes the argument "5"; ties in sequence
        // are broken by createTime, oldest first.
        String[] selectionArgs = new String[]{"" + rid, bindDeviceId};
        List<KKIr> list = super.getListData(whereClause, selectionArgs);
        return list;

    }

    /**
     * True when any row for the device has a non-empty pluse, that is, when at least one key has a
     * stored waveform; the ordering in the clause does not change the result.
     */
    public boolean sunDeviceIsLearned(String bindDeviceId) {
        String whereClause = String.format(Locale.ENGLISH,
                "%s=? and length(%s) > 0 order by %s asc", "deviceId",
                "pluse", "createTime");
        String[] selectionArgs = new String[]{bindDeviceId};
        return super.isDataExist(whereClause, selectionArgs);
    }

    /**
     * 查询电源数据
     * 使用数据库查询
     */
    public KKIr checkPower(String bindDeviceId) {
        // Finds the power key for the given device: keyType 1 and fid 1.
        String whereClause = String.format(
                Locale.ENGLISH,
                "%s=? and %s=? and %s=? ", "deviceId",
                "keyType", "fid");
        String[] whereArgs = new String[]{bindDeviceId, String.valueOf(1),
                String.valueOf(1)};
        KKIr powerData = super.getData(whereClause, whereArgs);
        if (powerData != null) {
            // Freq and pluse are copied from the keyType 0 row when one exists; otherwise the
            // keyType 1 row is returned as stored.
            KKIr data = getPowerData(powerData);
            if (data != null) {
                powerData.setFreq(data.getFreq());
                powerData.setPluse(data.getPluse());
            }
            return powerData;
        }
        // Null when the device has no power key row.
        return null;
    }

    /**
     * 查询电源数据
     *
     * @return
     */
    public KKIr getPowerData(KKIr kkIr) {
        String whereClause = String.format(
                Locale.ENGLISH,
                "%s=? and %s=? and %s=? ", "deviceId",
                "keyType", "fid");
        // The argument's bindDeviceId is matched against the deviceId column, together with
        // keyType 0 and fid 1; kkIr must not be null.
        String[] whereArgs = new String[]{kkIr.getBindDeviceId(), String.valueOf(0),
                String.valueOf(1)};
        return super.getData(whereClause, whereArgs);
    }

    public List<KKIr> getIrKeys(String bindDeviceId) {
        String whereClause = String.format(Locale.ENGLISH,
                "%s=? order by %s asc, %s asc", "deviceId", "sequence",
                "createTime");
        // Returns all keys of the device, whatever their rid.
        String[] selectionArgs = new String[]{bindDeviceId};
        List<KKIr> list = super.getListData(whereClause, selectionArgs);
        return list;
    }

    /**
     * 更新K+按钮名称
     */
    public void updateKKIrName(String kkIrId, String kKirName) {
        String whereClause = String.format(Locale.ENGLISH, "%s=?", "kkIrId");
        String[] selectionArgs = new String[]{kkIrId};
        // Reads the current row so the update rewrites its other columns unchanged; an unknown
        // kkIrId changes nothing.
        KKIr bo = super.getData(whereClause, selectionArgs);
        if (bo != null) {
            bo.setfName(kKirName);
            // fKey is set to the same text as fName.
            bo.setfKey(kKirName);
            ContentValues values = getContentValues(bo);
            super.updateColumn(values, whereClause, selectionArgs);
        }
    }

    /**
     * 更新序列
     *
     * @param kkIrId
     * @param sequence
     */
    public void updateSequence(String kkIrId, String sequence){
        String whereClause = String.format(Locale.ENGLISH, "%s= ?",
                "kkIrId");
        String[] whereArgs = new String[]{kkIrId};
        ContentValues values = new ContentValues();
        // Only the sequence column is written, so the rest of the row stays as it is; the value is
        // stored as the given text.
        values.put("sequence", sequence);
        super.updateColumn(values, whereClause, whereArgs);
    }

    /**
     * 删除波形
     */
    public void deleteKKIrPluse(String kkIrId) {
        String whereClause = String.format(Locale.ENGLISH, "%s=?", "kkIrId");
        String[] selectionArgs = new String[]{kkIrId};
        KKIr bo = super.getData(whereClause, selectionArgs);
        if (bo != null) {
            // Clearing pluse means sunDeviceIsLearned no longer counts this key, since that check
            // needs a non-empty pluse.
            bo.setPluse(null);
            ContentValues values = getContentValues(bo);
            super.updateColumn(values, whereClause, selectionArgs);
        }
    }
}
