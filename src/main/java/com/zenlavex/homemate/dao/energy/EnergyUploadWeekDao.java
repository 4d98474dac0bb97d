/*
 * Stores per-week energy records in energyUploadWeek and returns them ordered by a number taken
 * from the week text, not by the text alone. A week value is expected to look like "from_to".
 * getInt adds the two parts, and two comparators sort by that sum either newest-first or
 * oldest-first. The list queries let the database sort by week, then re-sort in memory with the
 * matching comparator, so the sum sets the final order. Row mapping and insertData follow the day
 * and month records, keyed on familyId, deviceId, week and type.
 */
package com.zenlavex.homemate.dao.energy;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.energy.EnergyUploadWeek;
import com.zenlavex.homemate.dao.AbstractBaseDao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class EnergyUploadWeekDao extends AbstractBaseDao {
    private static EnergyUploadWeekDao ourInstance = new EnergyUploadWeekDao();

    public static EnergyUploadWeekDao getInstance() {
        return ourInstance;
    }

    private EnergyUploadWeekDao() {
        tableName = "energyUploadWeek";
    }

    /**
     * 周字符串形如 "from_to"，返回两部分之和作为排序值
     */
    private int getInt(EnergyUploadWeek week) {
        // A null record, or a week string without "_", scores 0. That places it below any week
        // whose parts add up to a positive number.
        int fromWeek = 0;
        if (week != null) {
            String temp = week.getWeek();
            if (temp.contains("_")) {
                String aa[] = temp.split("_");
                // Only the first two parts are used, so "12_18" scores 12 + 18 = 30. A part that
                // is not a whole number makes Integer.parseInt throw NumberFormatException.
                fromWeek = Integer.parseInt(aa[0]) + Integer.parseInt(aa[1]);
            }
        }
        return fromWeek;
    }

    /**
     * 根据from to 排序
     *
     * @param list
     */
    private void sortHostList(List<EnergyUploadWeek> list) {
        if (list != null) {
            // Collections.sort is stable, so weeks with equal sums keep the order the database
            // returned.
            Collections.sort(list, new Comparator<EnergyUploadWeek>() {
                @Override
                public int compare(EnergyUploadWeek lhs, EnergyUploadWeek rhs) {
                    // A larger sum returns -1 and so sorts first: "20_26" (46) comes before
                    // "13_19" (32).
                    if (getInt(lhs) > getInt(rhs)) {
                        return -1;
                    } else if (getInt(lhs) < getInt(rhs)) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }

    }

    /**
     * 根据from to 排序
     *
     * @param list
     */
    private void sortHostListAsc(List<EnergyUploadWeek> list) {
        if (list != null) {
            Collections.sort(list, new Comparator<EnergyUploadWeek>() {
                @Override
                public int compare(EnergyUploadWeek lhs, EnergyUploadWeek rhs) {
                    // The reverse of sortHostList: a larger sum returns 1, so "13_19" (32) comes
                    // before "20_26" (46).
                    if (getInt(lhs) > getInt(rhs)) {
                        return 1;
                    } else if (getInt(lhs) < getInt(rhs)) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }

    }

    @Override
    public ContentValues getContentValues(BaseBo bo) {
        ContentValues values = getBaseContentValues(bo);
        // Any other BaseBo gets only the base columns.
        if (bo instanceof EnergyUploadWeek) {
            EnergyUploadWeek energyUploadWeek = (EnergyUploadWeek) bo;
            values.put("familyId", energyUploadWeek.getFamilyId());
            values.put("energyUploadWeekId", energyUploadWeek.getEnergyUploadWeekId());
            values.put("userId", energyUploadWeek.getUserId());
            values.put("uid", energyUploadWeek.getUid());
            values.put("deviceId", energyUploadWeek.getDeviceId());
            values.put("energy", energyUploadWeek.getEnergy());
            values.put("workingTime", energyUploadWeek.getWorkingTime());
            values.put("week", energyUploadWeek.getWeek());
            values.put("type", energyUploadWeek.getType());
        }

        return values;
    }

    @Override
    public BaseBo getSingleData(Cursor cursor) {
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String familyId = cursor.getString(cursor.getColumnIndex("familyId"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String energyUploadWeekId = cursor.getString(cursor.getColumnIndex("energyUploadWeekId"));
        String energy = cursor.getString(cursor.getColumnIndex("energy"));
        String week = cursor.getString(cursor.getColumnIndex("week"));
        int workingTime = cursor.getInt(cursor.getColumnIndex("workingTime"));
        int type = cursor.getInt(cursor.getColumnIndex("type"));
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        Long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        Long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
        // Constructor order is uid, deviceId, userId, familyId, id, week, energy, workingTime,
        // type, delFlag, updateTime, createTime, which differs from the read order above.
        return new EnergyUploadWeek(uid, deviceId, userId, familyId, energyUploadWeekId, week, energy, workingTime, type, delFlag, updateTime, createTime);
    }

    @Override
    public void insertData(BaseBo bo) {
        // Objects that are not EnergyUploadWeek are skipped.
        if (bo instanceof EnergyUploadWeek) {
            EnergyUploadWeek temp = (EnergyUploadWeek) bo;
            String whereClause = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? and %s=?", "familyId", "deviceId", "week", "type");
            // The int type is bound as text, so type 2 becomes "2".
            String[] whereArgs = new String[]{temp.getFamilyId(), temp.getDeviceId(), temp.getWeek(), temp.getType() + ""};
            super.insertData(bo, whereClause, whereArgs);
        }
    }

    /**
     * @return List<EnergyUploadWeek>
     * @see <br>根据家庭id 和设备Id 查询相应周数据
     */
    public List<EnergyUploadWeek> selEnergyUploadWeeks(String familyId, String deviceId) {
        String whereClass = String.format(Locale.ENGLISH, "%s=? and %s=? order by %s desc ", "familyId", "deviceId", "week");
        String whereArgs[] = new String[]{familyId, deviceId};
        List<EnergyUploadWeek> energyUploadWeeks = super.getListData(whereClass, whereArgs);
        // The database orders by the stored week value. sortHostList then reorders the whole list
        // by the summed parts, so the database order matters only among weeks with equal sums.
        sortHostList(energyUploadWeeks);
        return energyUploadWeeks;
    }

    public List<EnergyUploadWeek> selEnergyUploadWeeksByType(String familyId, String deviceId, int type) {
        String whereClass = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? order by %s desc ", "familyId", "deviceId", "type", "week");
        String whereArgs[] = new String[]{familyId, deviceId, String.valueOf(type)};
        List<EnergyUploadWeek> energyUploadWeeks = super.getListData(whereClass, whereArgs);
        // Rows are narrowed to one type, then re-sorted by the summed parts so the largest sum
        // comes first.
        sortHostList(energyUploadWeeks);
        return energyUploadWeeks;

    }

    public List<EnergyUploadWeek> selEnergyUploadWeeksByTypeAsc(String familyId, String deviceId, int type) {
        String whereClass = String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? order by %s asc ", "familyId", "deviceId", "type", "week");
        String whereArgs[] = new String[]{familyId, deviceId, String.valueOf(type)};
        List<EnergyUploadWeek> energyUploadWeeks = super.getListData(whereClass, whereArgs);
        // Ascending counterpart: after the database sort, sortHostListAsc puts the smallest sum
        // first.
        sortHostListAsc(energyUploadWeeks);
        return energyUploadWeeks;

    }

}
