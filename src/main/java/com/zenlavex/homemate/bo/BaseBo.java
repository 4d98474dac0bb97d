/*
 * Base of every record type here: common uid, userName and delFlag plus two millisecond
 * timestamps. Each timestamp also has a String setter that parses through parseTime, and a String
 * getter that formats through formatTime with the same pattern.
 */
package com.zenlavex.homemate.bo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 所有表数据的公共字段：uid、userName、delFlag、createTime、updateTime（毫秒）
 */
public class BaseBo implements Serializable {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    protected String uid;
    protected String userName;
    protected int delFlag;
    protected long createTime;
    protected long updateTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 服务器表数据里的时间字符串（yyyy-MM-dd HH:mm:ss），也接受毫秒数
     */
    public void setCreateTime(String createTime) {
        // A null argument picks this overload, since a long cannot be null, and stores 0.
        this.createTime = parseTime(createTime);
    }

    public String getCreateTimeString() {
        return formatTime(createTime);
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = parseTime(updateTime);
    }

    public String getUpdateTimeString() {
        return formatTime(updateTime);
    }

    /**
     * Tries epoch milliseconds first, then the pattern in the default time zone. Null, empty or
     * unparsable text gives 0; for example, "1500" gives 1500 and "abc" gives 0.
     */
    private static long parseTime(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            try {
                Date date = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).parse(time);
                return date == null ? 0 : date.getTime();
            } catch (Exception ex) {
                return 0;
            }
        }
    }

    private static String formatTime(long time) {
        // Creates a new SimpleDateFormat on each call because that class is not thread-safe.
        // Milliseconds are dropped, so formatting 1500 and parsing the text back in the same zone
        // yields 1000.
        return new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(new Date(time));
    }
}
