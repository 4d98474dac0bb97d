/*
 * Stores per-day energy records in energyUploadDay and reads them back for one family and device.
 * getContentValues and getSingleData map an EnergyUploadDay to a row and back. insertData hands
 * the base class a where clause built from familyId, deviceId, day and type, the four values that
 * together identify one day record. The three queries differ only in whether they filter by type
 * and whether days come newest or oldest first.
 */
package com.zenlavex.homemate.dao.energy;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.energy.EnergyUploadDay;
import com.zenlavex.homemate.dao.AbstractBaseDao;

import java.util.List;
import java.util.Locale;

public class EnergyUploadDayDao extends AbstractBaseDao {
    private static EnergyUploadDayDao ourInstance = new EnergyUploadDayDao();

    public static EnergyUploadDayDao getInstance() {
        return ourInstance;
    }

    private EnergyUploadDayDao() {
        tableName = "energyUploadDay";
    }

    @Override
    public ContentValues getContentValues(BaseBo bo) {
        ContentValues values = getBaseContentValues(bo);
        // Any other BaseBo yields only the base columns, with none of the energy fields.
        if (bo instanceof EnergyUploadDay) {
            EnergyUploadDay energy = (EnergyUploadDay) bo;
            values.put("energyUploadDayId",energy.getEnergyUploadDayId());
            values.put("familyId", energy.getFamilyId());
            values.put("userId", energy.getUserId());
            values.put("uid", energy.getUid());
            values.put("deviceId", energy.getDeviceId());
            values.put("energy", energy.getEnergy());
            values.put("workingTime", energy.getWorkingTime());
            values.put("day", energy.getDay());
            values.put("type", energy.getType());
        }

        return values;
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        // Columns are read by name, then passed to the constructor in its own order: uid,
        // deviceId, userId, familyId, id, day, energy, workingTime, type, delFlag, updateTime,
        // createTime. That order differs from the reads here, so keep the two in step when adding
        // a field.
        String energyUploadDayId = cursor.getString(cursor.getColumnIndex("energyUploadDayId"));
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String energy = cursor.getString(cursor.getColumnIndex("energy"));
        String day = cursor.getString(cursor.getColumnIndex("day"));
        int workingTime = cursor.getInt(cursor.getColumnIndex("workingTime"));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        Long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        Long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        return new EnergyUploadDay(uid, deviceId, userId, familyId, energyUploadDayId, day, energy, workingTime, type, delFlag, updateTime, createTime);
    }

    @Override
    public void insertData(BaseBo bo) {
        // Objects of any other type are skipped and nothing is written.
        if (bo instanceof EnergyUploadDay) {
            EnergyUploadDay temp = (EnergyUploadDay) bo;
            String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s=?", "familyId", "deviceId", "day", "type");
            // type is an int and is turned into text with + "" so it can be bound. For type 2 the
            // arguments are familyId, deviceId, day, "2".
            String[] whereArgs = new String[]{temp.getFamilyId(), temp.getDeviceId(), temp.getDay(), temp.getType() + ""};
            super.insertData(bo, whereClause, whereArgs);
        }
    }


    /**
     * 获取最新数据
     */
    public List<EnergyUploadDay> selEnergyUploadDays(String familyId, String deviceId) {
        // The ordering is carried inside the selection string after the conditions. Rows of every
        // type are included, so the newest day comes first regardless of type.
        String whereClass = String.format(Locale.ENGLISH, "%s=? and %s=?  order by %s desc  ", "familyId", "deviceId", "day");
        String whereArgs[] = new String[]{familyId, deviceId};
        return super.getListData(whereClass, whereArgs);
    }

    /**
     * 获取最新的数据
     */
    public List<EnergyUploadDay> selEnergyUploadDaysByType(String familyId, String deviceId, int type) {
        String whereClass = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?  order by %s desc  ", "familyId", "deviceId", "type", "day");
        String whereArgs[] = new String[]{familyId, deviceId, String.valueOf(type)};
        return super.getListData(whereClass, whereArgs);
    }

    /**
     * 根据type 获取相应数据
     */
    public List<EnergyUploadDay> selEnergyUploadDaysByTypeAsc(String familyId, String deviceId, int type) {
        // Uses the same filter as selEnergyUploadDaysByType but sorts ascending by day, so the
        // oldest day comes first.
        String whereClass = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?  order by %s asc  ", "familyId", "deviceId", "type", "day");
        String whereArgs[] = new String[]{familyId, deviceId, String.valueOf(type)};
        return super.getListData(whereClass, whereArgs);
    }

}
