/*
 * Persists smart-lock data through the static helpers of BaseCache: a gesture password with its
 * failed-attempt count and last-use time, SMS codes per uid and phone, phone info maps per uid,
 * the latest read time of lock alarm messages, and a low-battery reminder time per lock. Passwords
 * and SMS codes are written with both key and value passed through EncryptionUtil, and each reader
 * first moves any value still stored in plain form onto the encrypted key. Phone info is a JSON
 * object of string pairs, and limitData makes room in such a map for a new key within the
 * DATA_LENGTH limit.
 */
package com.zenlavex.homemate.sharedPreferences;

import android.text.TextUtils;

import com.zenlavex.homemate.common.lib.log.EncryptionUtil;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SmartLock相关的缓存
 *
 */
public class SmartLockCache extends BaseCache {


    /**
     * The single instance serves the non-static phone info methods; every other method is static.
     */
    private static SmartLockCache ourInstance = new SmartLockCache();

    /**
     * 手机信息最多保存的条数
     */
    public static final int DATA_LENGTH = 3;
    private static final String SUFFIX = "_smart_lock_phone";
    private static final String LOCK_UNSAFE_LATEST_TIME = "lock_unsafe_latest_time";
    private static final String LOCK_PASS_ERROR_COUNT = "lock_pass_error_count";
    private static final String LOCK_SMS_CODE = "lock_sms_code";
    private static final String LOCK_PASSWORD_TIME = "lock_password_time";
    private static final String LOCK_PASSWORD = "lock_password";
    private static final String LOW_BATTERY_NOTICE = "lowBatteryNotice";

    public static SmartLockCache getInstance() {
        return ourInstance;
    }

    private SmartLockCache() {
    }

    private static String encodeData(String value) {
        return EncryptionUtil.encryptedString(true, value);
    }

    private static String decryptData(String value) {
        return EncryptionUtil.decryptString(value);
    }

    /**
     * Clears both the old plain key and the encrypted key, and resets the failed-attempt count.
     */
    public static void clearPwd() {
        putString(getKey(LOCK_PASSWORD), null);
        putString(encodeData(getKey(LOCK_PASSWORD)), null);
        setLockPassErrorCount(0);
    }

    public static void setPwd(String pwd) {
        putString(getKey(LOCK_PASSWORD), null);
        // Stores the encrypted password under the encrypted key; the plain key is blanked first so
        // getPwd finds nothing to migrate.
        putString(encodeData(getKey(LOCK_PASSWORD)), pwd == null ? null : encodeData(pwd));
        setLockPassErrorCount(0);
    }

    public static String getPwd() {
        String pwdKey = getKey(LOCK_PASSWORD);
        String abandonPwd = getString(pwdKey, null);
        if (!TextUtils.isEmpty(abandonPwd)) {
            // 未加密存储的旧密码改为加密存储
            putString(pwdKey, null);
            putString(encodeData(pwdKey), encodeData(abandonPwd));
        }
        // Reads from the encrypted key; null means no password, and any other value is decrypted.
        String value = getString(encodeData(pwdKey), null);
        return value == null ? null : decryptData(value);
    }

    public static void setGestureTime(long time) {
        putLong(getKey(LOCK_PASSWORD_TIME), time);
    }

    public static void setLockPassErrorCount(int count) {
        putInt(getKey(LOCK_PASS_ERROR_COUNT), count);
    }

    public static int getLockPassErrorCount() {
        return getInt(getKey(LOCK_PASS_ERROR_COUNT), 0);
    }

    public static void setSmsCode(String uid, String code) {
        // Key and value are both encrypted; the uid argument is the whole id part of the key,
        // which is why getSmsCode passes uid plus phone.
        putString(encodeData(getKey(uid, LOCK_SMS_CODE)), encodeData(code));
    }

    public static String getSmsCode(String uid, String phone) {
        // The id part is uid and phone joined with no separator, matching what setSmsCode is given
        // during migration.
        String codeKey = getKey(uid + phone, LOCK_SMS_CODE);
        String abandonCode = getString(codeKey, null);
        if (!TextUtils.isEmpty(abandonCode)) {
            // 未加密存储的旧验证码改为加密存储
            BaseCache.remove("Constant.SPF_NAME", codeKey);
            setSmsCode(uid + phone, abandonCode);
        }
        return decryptData(getString(encodeData(codeKey), null));
    }

    public Map<String, String> getPhoneInfo(String uid) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        // Stored under BaseCache.getKey of uid and SUFFIX as one JSON object; a JSON error is
        // logged and the map built so far is returned, empty when parsing itself failed.
        String jsonContent = getString(getKey(uid, SUFFIX));
        if (jsonContent != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonContent);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    data.put(key, jsonObject.getString(key));
                }
            } catch (JSONException e) {
                MyLogger.commLog().e(e);
            }
        }
        return data;
    }

    public void savePhoneInfo(String uid, Map<String, String> phoneInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> data : phoneInfo.entrySet()) {
                jsonObject.put(data.getKey(), data.getValue());
            }
            // The whole map replaces the earlier JSON for this uid.
            putString(getKey(uid, SUFFIX), jsonObject.toString());
        } catch (JSONException e) {
            MyLogger.commLog().e(e);
        }

    }


    /**
     * Removes an entry whose key equals newKey ignoring case, then, if DATA_LENGTH entries remain,
     * removes the first one in iteration order, which for a LinkedHashMap is the oldest inserted.
     * E.g. with {a, b, c} and newKey "d", "a" is dropped, leaving {b, c}; with newKey "B", only
     * "b" is dropped. Each loop breaks right after its removal, since iterating on after removing
     * would throw ConcurrentModificationException.
     */
    public Map<String, String> limitData(Map<String, String> data, String newKey) {
        for (Map.Entry<String, String> s : data.entrySet()) {
            if (s.getKey().equalsIgnoreCase(newKey)) {
                data.remove(s.getKey());
                break;
            }
        }
        if (data.size() == SmartLockCache.DATA_LENGTH) {
            for (Map.Entry<String, String> s : data.entrySet()) {
                data.remove(s.getKey());
                break;
            }
        }
        return data;
    }

    public static boolean hasGesture() {
        // Needs a stored password of at least 4 characters; getPwd is called twice, and each call
        // can run the plain-text migration.
        return SmartLockCache.getPwd() != null && SmartLockCache.getPwd().length() >= 4;
    }

    public static boolean isTimeOut() {
        // A saved time later than now, as after the clock was set back, is reset to 0, which then
        // counts as timed out.
        if (getLong(getKey(LOCK_PASSWORD_TIME)) > System.currentTimeMillis()) {
            setGestureTime(0);
        }
        // Timed out when more than 60000 ms have passed since the saved time, e.g. saved 61
        // seconds ago gives true and 30 seconds ago gives false.
        return System.currentTimeMillis() - getLong(getKey(LOCK_PASSWORD_TIME)) > 60000;
    }

    /**
     * 获得上次上传读取智能锁上报的异常告警的最新时间
     *
     * @param uid
     * @return
     */
    public static long getReadLockUnsafeMsgLatestTime(String uid) {
        return getLong(getKey(uid, LOCK_UNSAFE_LATEST_TIME));
    }

    /**
     * 保存上次上传读取智能锁上报的异常告警的最新时间
     *
     * @param uid
     * @param time
     */
    public static void saveReadLockUnsafeMsgLatestTime(String uid, long time) {
        putLong(getKey(uid, LOCK_UNSAFE_LATEST_TIME), time);
    }

    /**
     * 保存低电量提醒的当前时间(秒)
     */
    public static void saveLowBatteryNotice(String lockId) {
        // Stored as whole seconds since the epoch, narrowed to int.
        putInt(getKey(lockId, LOW_BATTERY_NOTICE), (int) (System.currentTimeMillis() / 1000));
    }

    public static int getLowBatteryNoticeIgnoreTime(String lockId) {
        return getInt(getKey(lockId, LOW_BATTERY_NOTICE));
    }

    public static void removeLowBatteryNotice(String lockId) {
        remove("Constant.SPF_NAME", getKey(lockId, LOW_BATTERY_NOTICE));
    }

}
