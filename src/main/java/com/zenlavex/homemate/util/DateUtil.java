/*
 * Converts between epoch times, calendar fields and display strings for the app's clocks,
 * countdowns, record lists and time-zone reporting. Every pattern is applied through a
 * SimpleDateFormat obtained from PhoneUtil.getFormat. Countdowns start from an epoch-second start
 * time and a length in minutes. getCountdownInt turns these into remaining seconds, which the
 * private hour, minute and string helpers then split or render. Zone helpers read the default
 * Calendar's ZONE_OFFSET and DST_OFFSET, or a TimeZone looked up by ID. The reminder checks
 * combine stored family settings, AppCache and isBetween to decide whether a prompt may show now;
 * no state is kept between calls.
 */
package com.zenlavex.homemate.util;

import android.text.TextUtils;

import com.zenlavex.homemate.bo.MessagePush;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.dao.MessagePushDao;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.AppCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Date工具类
 *
 */
public class DateUtil {
    /**
     * Millisecond units. DAY is computed in int arithmetic, where 86,400,000 still fits, and then
     * widened to long. YEAR counts a flat 365 days.
     */
    public static final int MINUTE = 60 * 1000;
    public static final int HOUR = MINUTE * 60;
    public static final long DAY = HOUR * 24;
    public static final long YEAR = DAY * 365;
    public static final String TODAY = "";

    private static final String TAG = "DateUtil";
    /**
     * 24 hours in milliseconds, used by isUpdateDialogShow as the minimum gap between two
     * showings.
     */
    private static final int ONEDAY_MILL_SECONDS = 24 * 60 * 60 * 1000;

    public static String YYYY_MM_DD(Date date) {
        return PhoneUtil.getFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 获取年月日时分秒字符串 yyyy_MM_dd_HH_mm_ss
     *
     * @return
     */
    public static String getNowStr2() {
        SimpleDateFormat df = PhoneUtil.getFormat("yyyy_MM_dd_HH_mm_ss");
        String str = df.format(new Date());
        return str;
    }

    /**
     * 获取年月日时分秒字符串 yyyy/MM/dd HH:mm:ss
     *
     * @return
     */
    public static String getNowStr1() {
        SimpleDateFormat df = PhoneUtil.getFormat("yyyy/MM/dd HH:mm:ss");
        String str = df.format(new Date());
        return str;
    }

    /**
     * Current time of day on a 24-hour clock, with seconds.
     */
    public static String getTime() {
        SimpleDateFormat df = PhoneUtil.getFormat("HH:mm:ss");
        String str = df.format(new Date());
        return str;
    }


    /**
     * 当前时间按 小时*100+分钟 返回
     *
     * @return
     */
    public static int getStartTimeAndEndTime() {
        // Encodes the current wall-clock time as hour*100+minute, parsed back out of the "HH:mm"
        // string, so 14:05 becomes 1405 and 00:07 becomes 7.
        int time = 0;
        SimpleDateFormat df = PhoneUtil.getFormat("HH:mm");
        String str = df.format(new Date());
        String[] times = str.split(":");
        int hours = Integer.valueOf(times[0]);
        int mins = Integer.valueOf(times[1]);
        time = hours * 100 + mins;
        return time;
    }

    public static String secondToDateString(long utcTime) {
        SimpleDateFormat df = PhoneUtil.getFormat("yyyy-MM-dd");
        // utcTime is in seconds, so it is scaled to milliseconds before formatting; the product is
        // a long.
        String str = df.format(utcTime * 1000);
        return str;
    }

    public static String secondToMinDateString(long utcTime) {
        SimpleDateFormat df = PhoneUtil.getFormat("yyyy-MM-dd HH:mm");
        String str = df.format(utcTime * 1000);
        return str;
    }

    /**
     * Month, day, hour, minute and second run together as a ten-digit string with no separators.
     */
    public static String getNowTime() {
        SimpleDateFormat df = PhoneUtil.getFormat("MMddHHmmss");
        String str = df.format(new Date());
        return str;
    }

    /**
     * 获取UTC时间(秒)
     *
     * @return
     */
    public static int getUTCTime() {
        // Whole epoch seconds, truncated and narrowed to int. getCountdownInt compares against
        // this value, so start times passed there must also be epoch seconds.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * 获取当前时间(秒)
     *
     * @return
     */
    public static int getCurrentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * 按 hh:mm a 格式返回今天指定时分的时间字符串
     *
     * @param hour
     * @param minute
     * @return
     */
    public static String getTime(int hour, int minute) {
        String dateFormat = "hh:mm a";
        SimpleDateFormat format = PhoneUtil.getFormat(dateFormat);
        Date date = new Date();

        // The deprecated setters change only the hour and minute of the current moment, keeping
        // date and seconds. The "hh:mm a" pattern renders a 12-hour clock with a marker, so 13 and
        // 5 give 01:05 with the afternoon marker.
        date.setHours(hour);
        date.setMinutes(minute);
        return format.format(date);
    }

    /**
     * 获取时区
     *
     * @return
     */
    public static int getZoneOffset() {
        final Calendar cal = Calendar.getInstance();
        // ZONE_OFFSET is the raw standard offset in milliseconds without daylight saving, so UTC+8
        // yields 28800 after the division.
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        MyLogger.commLog().d("getTimeOffset() - zoneOffset = " + zoneOffset);
        return zoneOffset / 1000;
    }

    /**
     * 获取夏时令偏移(单位秒)
     *
     * @return
     */
    public static int getDstOffset() {
        Calendar calendar = Calendar.getInstance();
        // DST_OFFSET is the extra daylight-saving amount in effect for the current moment, 0
        // outside it. A one-hour summer shift gives 3600 seconds.
        int dstOffset = calendar.get(Calendar.DST_OFFSET);
        MyLogger.commLog().d("getDstOffset() - dstOffset:" + dstOffset);
        return dstOffset / 1000;
    }

    /**
     * 获取之后时间的时区偏移（单位秒）
     *
     * @return
     */
    public static int getTimeOffset() {
        Calendar cal = Calendar.getInstance();
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        int dstOffset = cal.get(Calendar.DST_OFFSET);
        // The sum of the raw and daylight offsets is the actual current offset from UTC, so a
        // UTC+1 zone in summer time returns 7200.
        int offset = zoneOffset + dstOffset;
        MyLogger.kLog().d("timeOffset = " + offset);
        return offset / 1000;
    }

    /**
     * 获取days天前的最开始时间
     *
     * @param days
     * @return
     */
    public static long getDateBeforeStart(int days) {
        Calendar cal = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        cal.setTime(date);
        // The calendar is lenient, so subtracting past the first of the month rolls back into the
        // previous month; days=5 on the 3rd lands five days earlier in the prior month.
        // Milliseconds are not reset and keep the value of the current moment.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - days);// 取days天前的日期
        cal.set(Calendar.HOUR_OF_DAY, 0);//0时
        cal.set(Calendar.MINUTE, 0);//0分
        cal.set(Calendar.SECOND, 0);//0秒
        long time = cal.getTimeInMillis();
        return time;
    }

    /**
     * 获取days天前的最后时间
     *
     * @param days
     * @return
     */
    public static long getDateBeforeEnd(int days) {
        Calendar cal = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        cal.setTime(date);
        // Same date arithmetic as getDateBeforeStart, then moved to 23:59:59 of that day.
        // Milliseconds again keep the current value.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - days);// 取days天前的日期
        cal.set(Calendar.HOUR_OF_DAY, 23);//23时
        cal.set(Calendar.MINUTE, 59);//59分
        cal.set(Calendar.SECOND, 59);//59秒
        long time = cal.getTimeInMillis();
        return time;
    }

    /**
     * 根据总秒数获取小时数
     *
     * @param totalSeconds
     * @return
     */
    private static int getHour(int totalSeconds) {
        // Whole hours by integer division: 3725 seconds gives 1, and a 90-minute countdown (5400
        // seconds) also gives 1.
        int hour = totalSeconds / 3600;

        int seconds = totalSeconds - hour * 60 * 60;
        int minute = seconds / 60;
        seconds = seconds - minute * 60;
        if (seconds >= 60) {
            minute = minute + (seconds % 60) / 60;
        }
        if (minute >= 60) {
            hour = hour + (minute % 60) / 60;
        }

        return hour;
    }

    public static int getCountdownHour(int totalMinutes) {
        // Converts the full countdown length to seconds, so it shares the hour split with the
        // remaining-time variant.
        int totalSeconds = totalMinutes * 60;
        return getHour(totalSeconds);
    }

    public static int getRemainCountdownHour(int startSeconds, int totalMinutes) {
        // Hours left until startSeconds + totalMinutes*60; this is 0 once that end has passed.
        int countdonwInt = getCountdownInt(startSeconds, totalMinutes);
        return getHour(countdonwInt);
    }

    /**
     * 根据总秒数获取不足一小时部分的分钟数
     *
     * @param totalSeconds
     * @return
     */
    public static int getMinute(int totalSeconds) {
        // Minutes within the current hour: 3725 seconds leaves 125 after the whole hours, giving
        // 2, and a 90-minute countdown gives 30.
        int hour = totalSeconds / 3600;
        int seconds = totalSeconds - hour * 60 * 60;
        int minute = seconds / 60;
        seconds = seconds - minute * 60;
        if (seconds >= 60) {
            minute = minute + (seconds % 60) / 60;
        }
        if (minute >= 60) {
            minute = minute % 60;
        }
        return minute;
    }

    public static int getCountdownMinute(int totalMinutes) {
        int totalSeconds = totalMinutes * 60;
        return getMinute(totalSeconds);
    }

    /**
     * 获取剩余的countdown的分钟
     *
     * @param startSeconds
     * @param totalMinutes
     * @return
     */
    public static int getRemainCountdownMinute(int startSeconds, int totalMinutes) {
        int countdonwInt = getCountdownInt(startSeconds, totalMinutes);
        return getMinute(countdonwInt);
    }

    /**
     * Renders seconds as zero-padded HH:mm:ss. Hours are not capped at 24 and use as many digits
     * as needed, so 3725 gives 01:02:05 and 90000 gives 25:00:00.
     */
    private static String calculatTime(int totalSeconds) {
        int hour = totalSeconds / 3600;
        int seconds = totalSeconds - hour * 60 * 60;
        int minute = seconds / 60;
        String minuteString = minute + "";
        String hourString = hour + "";
        seconds = seconds - minute * 60;
        if (seconds >= 60) {
            minute = minute + (seconds % 60) / 60;
        }
        if (minute >= 60) {
            hour = hour + (minute % 60) / 60;
        }
        if (hour < 10) {
            hourString = "0" + hour;
        }
        if (minute < 10) {
            minuteString = "0" + minute;
        }
        String second = seconds + "";
        if (seconds < 10) {
            second = "0" + seconds;
        }
        return hourString + ":" + minuteString + ":" + second;
    }

    public static String getCountdownString(int totalMinutes) {
        // A full countdown of totalMinutes shown as HH:mm:ss, with seconds always 00; 90 gives
        // 01:30:00.
        int totalSeconds = totalMinutes * 60;
        return calculatTime(totalSeconds);
    }

    /**
     * 获取剩余倒计时的时间字符串 HH:mm:ss
     *
     * @param startSeconds
     * @param totalMinutes
     * @return
     */
    public static String getRemainCountdownString(int startSeconds, int totalMinutes) {
        // Remaining time is clamped at 0 by getCountdownInt, so an expired countdown shows
        // 00:00:00.
        int totalSeconds = getCountdownInt(startSeconds, totalMinutes);
        return calculatTime(totalSeconds);
    }

    /**
     * 小时为0时不显示小时部分
     *
     * @param totalSeconds
     * @return
     */
    private static String calculatTimeWithoutZero(int totalSeconds) {
        // Same split as calculatTime, but the hour field and its colon are dropped when hours are
        // 0: 125 seconds gives 02:05, and 3725 gives 01:02:05.
        int hour = totalSeconds / 3600;
        int seconds = totalSeconds - hour * 60 * 60;
        int minute = seconds / 60;
        String minuteString = minute + "";
        String hourString = hour + "";
        seconds = seconds - minute * 60;
        if (seconds >= 60) {
            minute = minute + (seconds % 60) / 60;
        }
        if (minute >= 60) {
            hour = hour + (minute % 60) / 60;
        }
        if (hour < 10 && hour > 0) {
            hourString = "0" + hour + ":";
        } else if (hour > 0) {
            hourString = hour + ":";
        } else {
            hourString = "";
        }
        if (minute < 10) {
            minuteString = "0" + minute + ":";
        } else {
            minuteString = minute + ":";
        }
        String second = seconds + "";
        if (seconds < 10) {
            second = "0" + seconds;
        }
        return hourString + minuteString + second;
    }

    /**
     * 获取解码之后的countdown时间
     *
     * @param totalSeconds
     * @return
     */
    public static String getCountdownStringWithoutZeroBySecTime(int totalSeconds) {
        // The argument is already a number of seconds, not a start time, so no remaining-time
        // calculation is applied.
        return calculatTimeWithoutZero(totalSeconds);
    }

    /**
     * 获取倒计时的间隔
     *
     * @param startSeconds
     * @param totalMinutes
     * @return
     */
    public static int getCountdownInt(int startSeconds, int totalMinutes) {
        // The countdown ends at startSeconds plus the length in seconds, compared against the
        // current epoch second. With start 1000, 2 minutes and now 1050 the result is 70; any now
        // at or after 1120 gives 0.
        int utcTime = getUTCTime();
        int totalSeconds = startSeconds + totalMinutes * 60;
        if (utcTime < totalSeconds) {
            return totalSeconds - utcTime;
        }
        return 0;
    }

    public static String getCountdownStringBySecTime(int totalSeconds) {
        // Formats an already known number of seconds with full HH:mm:ss padding.
        return calculatTime(totalSeconds);
    }

    /**
     * 获取时区
     *
     * @return
     */
    public static int getTimeZone() {
        final Calendar cal = Calendar.getInstance();
        final TimeZone timeZone = cal.getTimeZone();
        // The offset hours are read from the short display name, taking the two characters after
        // the first '+' (or after '-' if there is no '+'). A name such as GMT+08:00 gives 8 and
        // GMT-05:00 gives -5; a name with neither sign keeps the default 8.
        String defaultTimeZone = timeZone.getDisplayName(false, TimeZone.SHORT);
        int placeHolder = 8;
        int timeZonePositive = 1;
        int index = defaultTimeZone.indexOf("+");
        if (index == -1) {
            index = defaultTimeZone.indexOf("-");
            timeZonePositive = -1;
        }
        if (index != -1) {
            String zone = defaultTimeZone.substring(index + 1, index + 3);
            placeHolder = Integer.valueOf(zone) * timeZonePositive;
        }
        // Masking to the low byte turns a negative hour into its two's-complement byte value, so
        // -5 is returned as 251 while positive hours are unchanged.
        return placeHolder & 0xFF;
    }


    /**
     * 根据时区ID返回时区GMT格式
     *
     * @param timeZoneID
     * @return
     */
    public static String getTimeZoneById(String timeZoneID) {
        TimeZone tz = TimeZone.getTimeZone(timeZoneID);
        Calendar cal = GregorianCalendar.getInstance(tz);
        // getOffset at the current instant includes daylight saving when it is in effect, so the
        // same ID can give different strings across the year.
        int offset = tz.getOffset(cal.getTimeInMillis());

        String h, m;// 时分
        // Integer division truncates toward zero, so taking absolute values after dividing keeps
        // hours and minutes right for negative offsets. For -12600000 ms, the hours are 3 and the
        // minutes are abs(-210 % 60) = 30, printed as GMT-03:30.
        h = String.format(Locale.ENGLISH, "%02d", Math.abs(offset / 3600000));
        m = String.format(Locale.ENGLISH, "%02d", Math.abs((offset / 60000) % 60));
        String returnTimeZone = "GMT" + (offset >= 0 ? "+" : "-") + h + ":"
                + m;
        return returnTimeZone;
    }

    /**
     * 获取默认的时区id
     *
     * @return 确认时区返回时区id
     */
    public static String getTimeZoneIdDefault() {
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone = cal.getTimeZone();
        // Returns the ID of the device's default zone, which can be passed to getTimeZoneById or
        // getTimeZoneMapById.
        return timeZone.getID();
    }

    /**
     * 根据时区ID返回时区GMT格式 GMT 时区
     *
     * @param timeZoneID
     * @return
     */
    public static Map<String, Integer> getTimeZoneMapById(String timeZoneID) {
        // Builds three entries from the GMT string: tzInteger is the signed whole hour, and
        // tzdecimal is 5 when the minutes are non-zero and 0 otherwise. daylight is 1 when the
        // zone is in daylight time at this moment, so GMT+05:30 outside daylight time gives 5, 5
        // and 0.
        Map<String, Integer> timeZoneMap = new HashMap<>();

        Integer tzInteger = 8;
        Integer tzdecimal = 0;
        Integer daylight = 0;

        String returnTimeZone = getTimeZoneById(timeZoneID);
        returnTimeZone = returnTimeZone.trim();

        final TimeZone timeZone = TimeZone.getTimeZone(timeZoneID);
        int index2 = 0;
        int timeZonePositive2 = 1;
        Date today = new Date();
        boolean daylightBoolean = timeZone.inDaylightTime(today);

        daylight = daylightBoolean ? 1 : 0;

        // getTimeZoneById always writes a sign after GMT, so one of the two searches finds it, and
        // the sign sets the factor applied to the hour digits.
        index2 = returnTimeZone.indexOf("+");
        if (index2 == -1) {
            index2 = returnTimeZone.indexOf("-");
            timeZonePositive2 = -1;
        }
        tzInteger = index2 != -1 ? Integer.parseInt(returnTimeZone.substring(index2 + 1, index2 + 3).trim()) * timeZonePositive2 : tzInteger;
        // Reads the two minute digits after the colon; any non-zero value, whether 30 or 45, is
        // reported as 5.
        tzdecimal = Integer.valueOf(returnTimeZone.substring(index2 + 3, index2 + 5)
                .replaceAll("\\D+", "").replaceAll("\r", "")
                .replaceAll("\n", "").trim()) != 0 ? 5 : tzdecimal;

        timeZoneMap.put("tzInteger", tzInteger);
        timeZoneMap.put("tzdecimal", tzdecimal);
        timeZoneMap.put("daylight", daylight);

        return timeZoneMap;
    }


    /**
     * 获取更新定时日期
     *
     * @param calendar
     * @return
     */
    public static int getTimingDateFormat(Calendar calendar) {
        // Both calendars are moved to midnight before subtracting, so the result is whole days
        // from today to the given date: tomorrow gives 1, today 0 and yesterday -1. HOUR and AM_PM
        // are set after HOUR_OF_DAY, and Calendar resolves from the most recently set fields, so 0
        // with AM keeps both at midnight. The caller's calendar is modified in place.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.HOUR, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        today.set(Calendar.AM_PM, 0);//0上午，1下午
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, 0);
        return (int) Math.round((calendar.getTimeInMillis() - today.getTimeInMillis()) / (double) (24 * 60 * 60 * 1000));
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss into epoch milliseconds. Any exception, including one from a null
     * or malformed string, yields 0.
     */
    public static long dateStrToMillisecond(String time) {
        long ms = 0;
        try {
            SimpleDateFormat df = PhoneUtil.getFormat("yyyy-MM-dd HH:mm:ss");
            Date date = df.parse(time);
            ms = date.getTime();
        } catch (Exception e) {
        }
        return ms;
    }

    public static String millisecondToDateString(long ms) {
        SimpleDateFormat df = PhoneUtil.getFormat("yyyy-MM-dd HH:mm:ss");
        String str = df.format(ms);
        return str;
    }

    public static String millisecondToDateStr(long ms) {
        // Drops the year: month-day with 24-hour hour and minute.
        SimpleDateFormat df = PhoneUtil.getFormat("MM-dd HH:mm");
        String str = df.format(ms);
        return str;
    }


    public static String millisecondToMinDateString(long ms) {
        // getRecordDate relies on this year-first pattern when it strips the current year from
        // older records.
        MyLogger.commLog().d("millisecondToDateString()-ms[" + ms + "]");
        SimpleDateFormat fmt = PhoneUtil.getFormat("yyyy-MM-dd HH:mm");
        String str = fmt.format(ms);
        return str;
    }

    public static String millisecondToMillisecondTimeStr(long ms) {
        // Uses a 12-hour hour field, with milliseconds appended after a colon, so 13:05:07.042
        // prints as 01:05:07:042.
        SimpleDateFormat fmt = PhoneUtil.getFormat("hh:mm:ss:SSS");
        String str = fmt.format(ms);
        return str;
    }

    public static boolean isUpdateDialogShow(String familyId) {
        boolean result = false;
        // The family's last show time comes from AppCache in milliseconds. The result is true only
        // when strictly more than 24 hours have passed since then.
        long lastShow = AppCache.getLastShowTime(familyId);
        MyLogger.hlog().i("上次显示时间为：" + lastShow);
        long curTime = System.currentTimeMillis();
        long result2 = curTime - lastShow;
        result = result2 > ONEDAY_MILL_SECONDS;
        return result;
    }

    /**
     * A non-positive start time gives an empty string, and a record from today shows HH:mm. An
     * older one shows yyyy-MM-dd HH:mm; if it contains the current year followed by a dash, that
     * prefix is removed, leaving MM-dd HH:mm for this year's records.
     */
    public static String getRecordDate(long startTimeMs) {
        String recordTime = "";
        if (startTimeMs > 0) {
            long currTme = System.currentTimeMillis();
            boolean same = DateUtil.isSameDay(currTme, startTimeMs);
            if (same) {
                recordTime = DateUtil.millisecondToTimeStr(startTimeMs);
            } else {
                int currYear = Calendar.getInstance().get(Calendar.YEAR);
                recordTime = DateUtil.millisecondToMinDateString(startTimeMs);
                if (recordTime.contains("" + currYear))
                    recordTime = recordTime.replace("" + currYear + "-", "");
            }
        }
        return recordTime;
    }

    public static String millisecondToDateString(long ms, String format) {
        SimpleDateFormat fmt = PhoneUtil.getFormat(format);
        return fmt.format(ms);
    }

    public static boolean isSameDay(long time1, long time2) {
        return isSameDay(new Date(time1), new Date(time2));
    }

    /**
     * 判断是否同一天
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // Compares year, month and day of month as read by Calendar.getInstance() calendars.
        // DAY_OF_MONTH and DATE are the same Calendar field, so the mixed names compare like with
        // like.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        boolean isSameYear = calendar1.get(Calendar.YEAR)
                == calendar2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && calendar1.get(Calendar.MONTH)
                == calendar2.get(Calendar.MONTH);
        return isSameMonth && calendar1.get(Calendar.DAY_OF_MONTH)
                == calendar2.get(Calendar.DATE);
    }

    /**
     * Minute of the hour for an epoch-millisecond instant, unlike getMinute(int), which splits a
     * duration.
     */
    public static int getMinute(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Hour of day, 0 to 23, for an epoch-millisecond instant, unlike the private getHour(int),
     * which splits a duration.
     */
    public static int getHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Returns 00:00:01 of the day containing time, with milliseconds left as in the input, rather
     * than exact midnight.
     */
    public static long getTodayStart(long time) {
        Calendar todayStart = Calendar.getInstance();
        Date date = new Date(time);
        todayStart.setTime(date);
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 1);
        long todayStartTime = todayStart.getTimeInMillis();
        return todayStartTime;
    }

    /**
     * 23:59:59.000 of the same day; unlike getTodayStart, this clears the milliseconds.
     */
    public static long getTodayEnd(long time) {
        Calendar todayEnd = Calendar.getInstance();
        Date date = new Date(time);
        todayEnd.setTime(date);
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MILLISECOND, 0);
        long todayEndTime = todayEnd.getTimeInMillis();
        return todayEndTime;
    }

    public static int getWeekOfDate(Date date) {
        // Calendar numbers Sunday as 1, so DAY_OF_WEEK minus 1 indexes this table, mapping Monday
        // to Saturday onto 1 to 6 and Sunday onto 7. A null date uses the current day.
        int[] weekOfDays = {7, 1, 2, 3, 4, 5, 6};
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];
    }

    /**
     * 判断字符串是否是合法的日期,日期格式可以8位数字,也可以是有规律的分隔符的形式 例如:2016/01/01 或 2016-01-01
     *
     * @param date 传入需要判断的字符串
     * @return 是否为合法的日期
     */
    public static boolean isValidDate(String date) {
        boolean flag = false;
        // Anything shorter than eight characters cannot hold year, month and day, and is rejected
        // immediately.
        if (date == null || date.length() < 8) {
            return flag;
        }
        try {
            String[] dateFormats = null;
            // The fifth character picks the separator. '-' or '/' tries the four combinations of
            // one- and two-digit month and day; anything else tries only the compact eight-digit
            // form.
            char sp = date.charAt(4);
            if (sp == '-' || sp == '/') {
                String spString = Character.toString(sp);
                dateFormats = new String[]{"yyyy" + spString + "MM" + spString + "dd",
                        "yyyy" + spString + "MM" + spString + "d",
                        "yyyy" + spString + "M" + spString + "dd",
                        "yyyy" + spString + "M" + spString + "d",
                };
            } else {//传入的是其它的分隔符或者根本就没有分隔符
                dateFormats = new String[]{"yyyyMMdd",};
            }
            for (int i = 0; i < dateFormats.length; i++) {
                SimpleDateFormat format = PhoneUtil.getFormat(dateFormats[i]);

                // Strict parsing rejects values such as month 13. The round trip below rejects
                // input whose padding differs from the pattern: a single-digit month formats back
                // zero-padded under MM, so it fails there and matches M.
                format.setLenient(false);
                // A ParseException here leaves the loop, so later patterns are not tried and false
                // is returned.
                Date day = format.parse(date);
                String strDate = format.format(day);
                if (date.equals(strDate)) {
                    flag = true;
                    break;
                }
            }
        } catch (ParseException pe) {
        }
        return flag;
    }

    public static boolean isEnergyRemindTime() {
        MessagePushDao messagePushDao = new MessagePushDao();
        // Looks up the current family's message-push record of type 11. With no record, the window
        // defaults to 10:00 to 16:00, and a record whose getIsPush() is 1 always gives false.
        // Otherwise the record's start and end times decide through isBetween, with empty values
        // read as midnight.
        MessagePush pushParents = messagePushDao.getParentsMessagePushByType(FamilyManager.getCurrentFamilyId(), 11);
        MyLogger.hlog().i("节能提醒 message push:" + pushParents);
        if (pushParents == null) {
            if (!isBetween("10:00:00", "16:00:00")) {
                return false;
            }
        } else {
            if (pushParents.getIsPush() == 1) {
                return false;
            }
            String startTime = pushParents.getStartTime();
            startTime = TextUtils.isEmpty(startTime) ? "00:00:00" : startTime;
            String endTime = pushParents.getEndTime();
            endTime = TextUtils.isEmpty(endTime) ? "00:00:00" : endTime;

            if (!isBetween(startTime, endTime)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only hours and minutes are used: seconds in the strings are ignored, and both calendars stay
     * on today's date. If either string has no colon, the check is skipped and true is returned.
     */
    public static boolean isBetween(String startTime, String endTime) {
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        startTime = TextUtils.isEmpty(startTime) ? "00:00:00" : startTime;
        endTime = TextUtils.isEmpty(endTime) ? "00:00:00" : endTime;
        String[] startTimes = startTime.split(":");
        String[] endTimes = endTime.split(":");
        if (startTimes.length > 1 && endTimes.length > 1) {
            int startHour = ConverterUtils.toInt(startTimes[0]);
            int startMinute = ConverterUtils.toInt(startTimes[1]);
            int endHour = ConverterUtils.toInt(endTimes[0]);
            int endMinute = ConverterUtils.toInt(endTimes[1]);
            MyLogger.hlog().i("startHour:" + startHour + ",startMinute:" + startMinute + ",endHour:" + endHour + ",endMinute:" + endMinute);
            startCalendar.set(Calendar.MINUTE, startMinute);
            startCalendar.set(Calendar.HOUR_OF_DAY, startHour);
            startCalendar.set(Calendar.SECOND, 0);
            endCalendar.set(Calendar.MINUTE, endMinute);
            endCalendar.set(Calendar.HOUR_OF_DAY, endHour);
            endCalendar.set(Calendar.SECOND, 0);
            // An equal start and end is treated as a window covering the whole day.
            if (endHour == startHour && endMinute == startMinute) {
                return true;
            }

            long startTimeMills = startCalendar.getTimeInMillis();
            long endTimeMills = endCalendar.getTimeInMillis();
            // A start later than the end means the window crosses midnight. Before today's end the
            // start moves to yesterday; otherwise the end moves to tomorrow. For 22:00 to 06:00,
            // both 23:00 and 02:00 fall inside.
            if (startTimeMills > endTimeMills) {
                if (Calendar.getInstance().getTimeInMillis() <= endTimeMills) {
                    startTimeMills -= 3600 * 24 * 1000;
                } else {
                    endTimeMills += 3600 * 24 * 1000;
                }
            }
            long cur = Calendar.getInstance().getTimeInMillis();
            MyLogger.hlog().i("startTimeMills:" + startTimeMills + ",cur:" + cur + ",endTimeMills:" + endTimeMills);
            if (cur < startTimeMills || cur > endTimeMills) {
                return false;
            }
        }
        return true;
    }


    public static String millisecondToTimeStr(long ms) {
        // 24-hour hour and minute, used by getRecordDate for records from the current day.
        SimpleDateFormat fmt = PhoneUtil.getFormat("HH:mm");
        String str = fmt.format(ms);
        return str;
    }

}
