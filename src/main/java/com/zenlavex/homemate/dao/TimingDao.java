/*
 * Reads and writes timing rows in the "timing" table. Most finders filter by uid plus device,
 * command, timing group, timingType or isPause, and they order results by hour, minute and second.
 * selTimingsByDevice chooses a query by device kind. For one kind it merges the timings of every
 * device sharing the same extended address and re-sorts them in memory; group devices ask for
 * timingType "6", and all others ask for timingType 0, 7 or 8. getContentValues and getSingleData
 * map a Timing to and from the same column names, and insertData and updTiming are the write
 * paths.
 */
package com.zenlavex.homemate.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.util.DateUtil;
import com.zenlavex.homemate.util.TimeConsumingHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class TimingDao extends AbstractBaseDao<Timing> {

    public TimingDao(){
        tableName = "timing";
    }


    public void delTiming(String timingId) {
        // timingId + "" turns a null id into the text "null", so the bind argument itself is never
        // null.
        super.deleteData(String.format(Locale.ENGLISH,"%s= ?", "timingId"), new String[]{timingId + ""});
    }

    public void delTimingGroup(String timingGroupId) {
        super.deleteData(String.format(Locale.ENGLISH,"%s= ?", "timingGroupId"), new String[]{timingGroupId + ""});
    }

    public List<Timing> selAllTimings(String uid) {
        // Returns only ungrouped timings: timingGroupId must be NULL and timingType 0. "is null"
        // is written into the clause because SQL "=" never matches NULL.
        List<Timing> timingList = super.getListData(String.format(Locale.ENGLISH,
                        "%s=? and %s is null and %s=? " +
                                " order by hour,minute,second",
                "uid", "timingGroupId", "timingType"), new String[]{uid, 0 + ""});
        return timingList;
    }

    /**
     * 查询家庭防护的所有定时
     */
    public List<Timing> selFamilySecurityTimings(String uid) {
        // The three command texts are written into the clause itself, so uid is the only bound
        // argument.
        return super.getListData(String.format(Locale.ENGLISH, "%s=? and %s in ('inside security','outside security','cancel security') order by hour,minute,second", "uid", "command"), new String[]{uid});
    }

    /**
     * 查询指定设备的场景定時
     */
    public List<Timing> selSceneTiming(String uid, String deviceId) {
        // Only rows whose command is "scene control" for that device on that uid are returned.
        return super.getListData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=?  order by hour,minute,second", "uid", "deviceId", "command"), new String[]{uid, deviceId, "scene control"});
    }

    /**
     * 查询第一个防护定时
     */
    public List<Timing> selSecurityTimingClosest(String uid) {
        // Only timings whose isPause is 1 are kept. The whole list comes back ordered by hour,
        // minute and second, so the earliest time of day is first.
        List<Timing> timingList = super.getListData(String.format(Locale.ENGLISH,
                        "%s=? and %s in " +
                                "('inside security','outside security','cancel security')" +
                                " and %s=? " +
                                "order by hour,minute,second",
                "uid", "command", "isPause"), new String[]{uid, 1 + ""});
        return timingList;
    }

    public Timing selSubscribeTiming(String uid, String deviceId, String resourceId,
                                     int typeId, int isHD, int week, int hour, int minute) {
        // All eight columns must match exactly, with the int arguments turned into decimal text,
        // e.g. hour 7 and minute 30 become "7" and "30"; a single differing value yields no row.
        return super.getData(String.format(Locale.ENGLISH,"%s=? and %s=? and %s=? and %s=? and %s=? and %s=? " +
                        "and %s=? and %s=? "
                , "uid", "deviceId", "resourceId",
                "typeId", "isHD", "week", "hour", "minute"),
                new String[]{uid, deviceId, resourceId, typeId + "", isHD + "", week + "", hour + "", minute + ""});
    }

    public List<Timing> selSubscribeTimings(String uid, String deviceId) {
        // Filters to timingType 2 and isPause 1 for the device, ordered by time of day.
        List<Timing> timingList = super.getListData(String.format(Locale.ENGLISH,
                        "%s=? and %s=? and %s=? and %s=? " +
                                " order by hour,minute,second",
                "uid", "deviceId", "timingType", "isPause"), new String[]{uid, deviceId, 2 + "", 1 + ""});
        return timingList;
    }

    /**
     * 查询定时
     */
    public Timing selTiming(String uid, String timingId) {
        return super.getData(String.format(Locale.ENGLISH,"%s=? and %s=? order by hour,minute,second", "uid", "timingId"), new String[]{uid, timingId});
    }

    public List<Timing> selTimingsByDevice(String uid, String deviceId) {
        // The device is looked up by id alone; uid is used only in the timing queries that follow.
        Device device = DeviceDao.getInstance().getDevice(deviceId);
        if (ProductManager.isSkyRGBW(device)) {
            // 同一扩展地址下所有设备的定时，按时分排序
            List<Device> deviceList = DeviceDao.getInstance().getDevicesByExtAddr(uid, device.getExtAddr(), true);
            List<Timing> timingList = new ArrayList<Timing>();
            if (deviceList != null) {
                for (Device _device : deviceList) {
                    timingList.addAll(selTimingsBySingleDevice(uid, _device.getDeviceId()));
                }
            }
            // Each per-device list is already in time order, but the concatenation is not, so the
            // merged list is sorted again.
            Collections.sort(timingList, new Comparator<Timing>() {
                @Override
                public int compare(Timing o1, Timing o2) {
                    // Minutes since midnight: 8:05 gives 485 and 8:30 gives 510, so 8:05 sorts
                    // first. Seconds are ignored, and because Collections.sort is stable, timings
                    // in the same minute keep their concatenated order.
                    long time1 = o1.getHour() * 60 + o1.getMinute();
                    long time2 = o2.getHour() * 60 + o2.getMinute();
                    if (time1 > time2) {
                        return 1;
                    }
                    if (time1 == time2) {
                        return 0;
                    }
                    return -1;
                }
            });
            return timingList;
        } else if (ProductManager.isGroup(device)) {
            // Group devices use only timingType 6, which is passed as text.
            return selTimingsBySingleDevice(uid, deviceId, "6");
        } else {
            return selTimingsBySingleDevice(uid, deviceId);
        }
    }

    public List<Timing> selTimingsBySingleDevice(String uid, String deviceId) {
        // The same key string must be passed to startTime and getConsumingTime for the logged
        // duration to pair up.
        TimeConsumingHelper.startTime("selTimingsBySingleDevice");
        // Accepts timingType 0, 7 or 8 for the device; the three bound values fill the three
        // timingType placeholders in order.
        List<Timing> timingList = super.getListData(String.format(Locale.ENGLISH, "%s=? and %s=? and (%s=?" +
                        " or %s=? or %s=?) " +
                        "order by hour,minute,second", "uid", "deviceId", "timingType",
                "timingType", "timingType"), new String[]{uid, deviceId, "0", "7", "8"});
        MyLogger.kLog().d("查询设备定时列表，耗时：" + TimeConsumingHelper.getConsumingTime("selTimingsBySingleDevice"));
        return timingList;
    }

    /**
     * 指定设备定时
     */
    public List<Timing> selTimingsBySingleDevice(String uid, String deviceId, String timingType) {
        // The caller gives timingType as text, and it is compared against the stored column.
        List<Timing> timingList = super.getListData(String.format(Locale.ENGLISH, "%s=? and %s=? and %s=? " +
                        "order by hour,minute,second", "uid", "deviceId", "timingType")
                , new String[]{uid, deviceId, timingType});
        return timingList;
    }

    public Timing selTiming(String timingId) {
        // Looks up by timingId alone, with no uid, and matches only a row whose timingType is 0.
        return super.getData(String.format(Locale.ENGLISH,"%s=? and %s=? order by hour,minute,second", "timingId", "timingType"), new String[]{timingId, "0"});
    }

    public List<Timing> selTimingsByTimingGroupId(String uid, String timingGroupId){
        // Ordered by showIndex rather than by time, so members come back in their display order
        // within the group.
        return super.getListData(String.format(Locale.ENGLISH,
                "%s=? and %s=? order by showIndex asc","uid","timingGroupId"),new String[]{uid,timingGroupId});
    }


    public void updTiming(Timing timing) {
        // Hands the whole Timing to the base replaceData.
        super.replaceData(timing);
    }

    @Override
    public ContentValues getContentValues(Timing timing) {
        // Writes the base columns first, then every timing field; a field left out here is not
        // written by any write that uses this mapping.
        ContentValues values = getBaseContentValues(timing);
        values.put("timingId", timing.getTimingId());
        values.put("uid", timing.getUid());
        values.put("name", timing.getName());
        values.put("deviceId", timing.getDeviceId());
        values.put("timingGroupId",timing.getTimingGroupId());
        values.put("showIndex",timing.getShowIndex());
        values.put("command", timing.getCommand());
        values.put("value1", timing.getValue1());
        values.put("value2", timing.getValue2());
        values.put("value3", timing.getValue3());
        values.put("value4", timing.getValue4());
        values.put("isPause", timing.getIsPause());
        values.put("hour", timing.getHour());
        values.put("minute", timing.getMinute());
        values.put("second", timing.getSecond());
        values.put("week", timing.getWeek());
        values.put("freq", timing.getFreq());
        values.put("pluseNum", timing.getPluseNum());
        values.put("pluseData", timing.getPluseData());
        values.put("timingType", timing.getTimingType());
        values.put("resourceId", timing.getResourceId());
        values.put("typeId", timing.getTypeId());
        values.put("isHD", timing.getIsHD());
        values.put("themeId",timing.getThemeId());
        return values;
    }

    @Override
    public Timing getSingleData(Cursor cursor) {
        Timing timing = new Timing();
        // Every column is read by name into a local first and then copied into the Timing, so
        // cursor column order does not matter.
        String timingId = cursor.getString(cursor.getColumnIndex("timingId"));
        String uid = cursor.getString(cursor.getColumnIndex("uid"));
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String deviceId = cursor.getString(cursor.getColumnIndex("deviceId"));
        String timingGroupId = cursor.getString(cursor.getColumnIndex("timingGroupId"));
        int showIndex = cursor.getInt(cursor.getColumnIndex("showIndex"));
        String command = cursor.getString(cursor.getColumnIndex("command"));
        int value1 = cursor.getInt(cursor.getColumnIndex("value1"));
        int value2 = cursor.getInt(cursor.getColumnIndex("value2"));
        int value3 = cursor.getInt(cursor.getColumnIndex("value3"));
        int value4 = cursor.getInt(cursor.getColumnIndex("value4"));
        int isPause = cursor.getInt(cursor.getColumnIndex("isPause"));
        int hour = cursor.getInt(cursor.getColumnIndex("hour"));
        int minute = cursor.getInt(cursor.getColumnIndex("minute"));
        int second = cursor.getInt(cursor.getColumnIndex("second"));
        int week = cursor.getInt(cursor.getColumnIndex("week"));
        int freq = cursor.getInt(cursor.getColumnIndex("freq"));
        int pluseNum = cursor.getInt(cursor.getColumnIndex("pluseNum"));
        String pluseData = cursor.getString(cursor.getColumnIndex("pluseData"));
        int timingType = cursor.getInt(cursor.getColumnIndex("timingType"));
        String resourceId = cursor.getString(cursor.getColumnIndex("resourceId"));
        int typeId = cursor.getInt(cursor.getColumnIndex("typeId"));
        int isHD = cursor.getInt(cursor.getColumnIndex("isHD"));
        String themeId = cursor.getString(cursor.getColumnIndex("themeId"));

        // The shared userName, delFlag, updateTime and createTime columns are read directly here.
        String userName = cursor.getString(cursor.getColumnIndex("userName"));
        int delFlag = cursor.getInt(cursor.getColumnIndex("delFlag"));
        // Both times are stored as millisecond longs and become strings through DateUtil only when
        // set on the Timing.
        long updateTime = cursor.getLong(cursor.getColumnIndex("updateTime"));
        long createTime = cursor.getLong(cursor.getColumnIndex("createTime"));

        timing.setTimingId(timingId);
        timing.setName(name);
        timing.setUid(uid);
        timing.setDeviceId(deviceId);
        timing.setTimingGroupId(timingGroupId);
        timing.setShowIndex(showIndex);
        timing.setCommand(command);
        timing.setValue1(value1);
        timing.setValue2(value2);
        timing.setValue3(value3);
        timing.setValue4(value4);
        timing.setIsPause(isPause);
        timing.setHour(hour);
        timing.setMinute(minute);
        timing.setSecond(second);
        timing.setWeek(week);
        timing.setFreq(freq);
        timing.setPluseNum(pluseNum);
        timing.setPluseData(pluseData);
        timing.setTimingType(timingType);
        timing.setResourceId(resourceId);
        timing.setTypeId(typeId);
        timing.setIsHD(isHD);
        timing.setCreateTime(DateUtil.millisecondToDateString(createTime));
        timing.setDelFlag(delFlag);
        timing.setUpdateTime(DateUtil.millisecondToDateString(updateTime));
        timing.setUserName(userName);
        timing.setThemeId(themeId);

        return timing;
    }

    @Override
    public void insertData(Timing timing) {
        // timingId is the match key given to the base insert.
        super.insertData(timing, String.format(Locale.ENGLISH,"%s=?", "timingId"), new String[]{timing.getTimingId()});
    }
}
