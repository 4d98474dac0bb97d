/*
 * Stores per-month energy records in energyUploadMonth, following the day records with month in
 * place of day. getContentValues and getSingleData map rows to and from EnergyUploadMonth.
 * insertData passes the base class a where clause on familyId, deviceId, month and type. Reads
 * come in two forms: list queries for a family and device, optionally narrowed by type and sorted
 * by month either way, and single-record lookups for one month through the base getData.
 */
package com.zenlavex.homemate.dao.energy;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.energy.EnergyUploadMonth;
import com.zenlavex.homemate.dao.AbstractBaseDao;

import java.util.List;
import java.util.Locale;

public class EnergyUploadMonthDao extends AbstractBaseDao {
    private static EnergyUploadMonthDao ourInstance = new EnergyUploadMonthDao();

    public static EnergyUploadMonthDao getInstance() {
        return ourInstance;
    }

    private EnergyUploadMonthDao() {
        tableName = "energyUploadMonth";
    }

    @Override
    public ContentValues getContentValues(BaseBo bo) {
        ContentValues values = getBaseContentValues(bo);
        // Any other BaseBo gets only the base columns.
        if (bo instanceof EnergyUploadMonth) {
            EnergyUploadMonth energyMonth = (EnergyUploadMonth) bo;
            values.put("familyId", energyMonth.getFamilyId());
            values.put("energyUploadMonthId", energyMonth.getEnergyUploadMonthId());
            values.put("userId", energyMonth.getUserId());
            values.put("uid", energyMonth.getUid());
            values.put("deviceId", energyMonth.getDeviceId());
            values.put("energy", energyMonth.getEnergy());
            values.put("workingTime", energyMonth.getWorkingTime());
            values.put("month", energyMonth.getMonth());
            values.put("type", energyMonth.getType());
        }

        return values;
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        // The constructor takes uid, deviceId, userId, familyId, id, month, energy, workingTime,
        // type, delFlag, updateTime, createTime. That is not the order the columns are read in, so
        // match arguments by name when editing.
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String energyUploadMonthId = cursor.getString(cursor.getColumnIndex("energyUploadMonthId"));
        String energy = cursor.getString(cursor.getColumnIndex("energy"));
        String month = cursor.getString(cursor.getColumnIndex("month"));
        int workingTime = cursor.getInt(cursor.getColumnIndex("workingTime"));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        Long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        Long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        return new EnergyUploadMonth(uid, deviceId, userId, familyId, energyUploadMonthId, month, energy, workingTime, type, delFlag, updateTime, createTime);
    }

    @Override
    public void insertData(BaseBo bo) {
        // Objects that are not EnergyUploadMonth are ignored without writing anything.
        if (bo instanceof EnergyUploadMonth) {
            EnergyUploadMonth temp = (EnergyUploadMonth) bo;
            String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s=?", "familyId", "deviceId", "month", "type");
            // The int type is bound as text, so type 1 becomes "1". Together with familyId,
            // deviceId and month it identifies one monthly record.
            String[] whereArgs = new String[]{temp.getFamilyId(), temp.getDeviceId(), temp.getMonth(), temp.getType() + ""};
            super.insertData(bo, whereClause, whereArgs);
        }
    }

    /**
     * @return List<EnergyUploadMonth>
     * @see <br>根据家庭id 和设备Id 查询相应月数据
     */
    public List<EnergyUploadMonth> selEnergyUploadMonths(String familyId, String deviceId) {
        // No type condition is used, so every type for the device is returned, latest month first.
        String whereClass = String.format(Locale.ENGLISH, "%s=? and %s=?  order by %s desc ", "familyId", "deviceId", "month");
        String whereArgs[] = new String[]{familyId, deviceId};
        return super.getListData(whereClass, whereArgs);
    }

    public List<EnergyUploadMonth> selEnergyUploadMonthsByType(String familyId, String deviceId, int type) {
        String whereClass = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?  order by %s desc ", "familyId", "deviceId", "type", "month");
        String whereArgs[] = new String[]{familyId, deviceId, String.valueOf(type)};
        return super.getListData(whereClass, whereArgs);
    }

    public List<EnergyUploadMonth> selEnergyUploadMonthsByTypeAsc(String familyId, String deviceId, int type) {
        // Ascending by month, so the oldest month comes first; otherwise the same as the
        // descending typed query.
        String whereClass = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?  order by %s asc ", "familyId", "deviceId", "type", "month");
        String whereArgs[] = new String[]{familyId, deviceId, String.valueOf(type)};
        return super.getListData(whereClass, whereArgs);
    }

    /**
     * Without a type condition, every type stored for this month matches. Which of them comes back
     * is decided by getData, so callers that need one type should use the typed overload.
     */
    public EnergyUploadMonth selEnergyUploadMonths(String familyId, String deviceId, String month) {
        String whereClass = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? ", "familyId", "deviceId", "month");
        String whereArgs[] = new String[]{familyId, deviceId, month};
        // getData on the raw base type is not typed as EnergyUploadMonth, hence the cast.
        return (EnergyUploadMonth) super.getData(whereClass, whereArgs);
    }

    public EnergyUploadMonth selEnergyUploadMonthsByType(String familyId, String deviceId, String month, int type) {
        String whereClass = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s=? ", "familyId", "deviceId", "month", "type");
        // String.valueOf binds the int type as text, for example 3 becomes "3".
        String whereArgs[] = new String[]{familyId, deviceId, month, String.valueOf(type)};
        return (EnergyUploadMonth) super.getData(whereClass, whereArgs);
    }

}
