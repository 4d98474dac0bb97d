/*
 * Supplies two per-phone identifiers, each looked up in a fixed order: a static memory field, then
 * BaseCache under its own key, then a hidden file under the SD card base directory. Reading that
 * file needs storage read permission. When nothing is found, a new id is generated, written to the
 * file if write permission is granted, and then stored in BaseCache. The file lets an id outlive a
 * cleared cache, and the cache avoids file access on later calls. The plain id always comes from
 * getUniquePsuedoID; the device id comes from getUniqueDeviceID.
 */
package com.zenlavex.homemate.common.lib;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaDrm;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zenlavex.homemate.common.lib.log.FileTool;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;

import java.io.File;
import java.util.Arrays;
import java.util.UUID;

public class PhoneUniqueId {

    /**
     * The directory and file share one name, so the file lives at
     * base/.zenlavexDeviceId/.zenlavexDeviceId.
     */
    private static final String DEVICE_DIRECOTRY_NAME = ".zenlavexDeviceId";
    private static final String DEVICE_FILE_NAME = ".zenlavexDeviceId";
    private static final String DIRECOTRY_NAME = ".zenlavexId";
    private static final String FILE_NAME = ".zenlavexId";

    /***手机唯一id的内存缓存*/
    private static String sPhoneUniqueId;

    /**
     * The two cache keys are separate, so the plain id and the device id never overwrite each
     * other.
     */
    private static final String CACHE_KEY_PHONE_UNIQUE_ID = "phoneUniqueId";
    private static final String CACHE_KEY_PHONE_DEVICE_ID = "phoneDeviceId";

    /**
     * Unlike sPhoneUniqueId, this is filled on every path through getPhoneUniqueDeviceId.
     */
    private static String sPhoneUniqueDeviceId;

    /**
     * 获取手机独一无二的id。
     */
    public static String getPhoneUniqueId(Context context) {
        if (!TextUtils.isEmpty(sPhoneUniqueId)) {
            return sPhoneUniqueId;
        }
        String phoneUniqueId = getPhoneUniqueIdFromCache(context);
        if (!TextUtils.isEmpty(phoneUniqueId)) {
            sPhoneUniqueId = phoneUniqueId;
            return phoneUniqueId;
        }
        int hasReadReadPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        String directoryPath = FileTool.getSDCardBaseDir() + File.separator + DIRECOTRY_NAME;
        // Without read permission an existing file is ignored, and a fresh id is generated even if
        // one was saved before.
        if (hasReadReadPermission == PackageManager.PERMISSION_GRANTED) {
            String id = FileTool.readFile(directoryPath, FILE_NAME);
            if (!TextUtils.isEmpty(id)) {
                phoneUniqueId = id;
            }
        } else {
            MyLogger.kLog().e("没有读取SDCard文件权限，获取不到" + FILE_NAME + "数据");
        }

        // An id is generated only when both BaseCache and the file gave nothing.
        if (TextUtils.isEmpty(phoneUniqueId)) {
            phoneUniqueId = getUniquePsuedoID();
            int hasWriteSdCardPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteSdCardPermission == PackageManager.PERMISSION_GRANTED) {
                FileTool.writeTxtToFile(phoneUniqueId, directoryPath, FILE_NAME);
            } else {
                MyLogger.kLog().e("没有写SDCard文件权限，无法保存" + phoneUniqueId + "到文件");
            }
        }
        // The id is always written back to the cache, even when it came from the file, so the next
        // call stops at the cache.
        savePhoneUniqueIdToCache(context, phoneUniqueId);
        return phoneUniqueId;
    }

    public static String getPhoneUniqueDeviceId(Context context) {
        if (!TextUtils.isEmpty(sPhoneUniqueDeviceId)) {
            return sPhoneUniqueDeviceId;
        }
        String uniqueDeviceId = getPhoneUniqueDeviceIdFromCache(context);
        if (TextUtils.isEmpty(uniqueDeviceId)) {
            int hasReadReadPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            String directoryPath = FileTool.getSDCardBaseDir() + File.separator + DEVICE_DIRECOTRY_NAME;
            if (hasReadReadPermission == PackageManager.PERMISSION_GRANTED) {
                String id = FileTool.readFile(directoryPath, DEVICE_FILE_NAME);
                if (!TextUtils.isEmpty(id)) {
                    uniqueDeviceId = id;
                }
            } else {
                MyLogger.kLog().e("没有读取SDCard文件权限，获取不到" + DEVICE_FILE_NAME + "数据");
            }
            if (TextUtils.isEmpty(uniqueDeviceId)) {
                uniqueDeviceId = getUniqueDeviceID();
                int hasWriteSdCardPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (hasWriteSdCardPermission == PackageManager.PERMISSION_GRANTED) {
                    FileTool.writeTxtToFile(uniqueDeviceId, directoryPath, DEVICE_FILE_NAME);
                } else {
                    MyLogger.kLog().e("没有写SDCard文件权限，无法保存" + uniqueDeviceId + "到文件");
                }
            }
            savePhoneUniqueDeviceIdToCache(context, uniqueDeviceId);
        }
        // This line runs for both the cached and the newly found or generated id, so later calls
        // return from memory.
        sPhoneUniqueDeviceId = uniqueDeviceId;
        return uniqueDeviceId;
    }

    private static String getPhoneUniqueIdFromCache(Context context) {
        // The context parameter is not used; only the fixed key decides what is read.
        String phoneUniqueId = BaseCache.getString(BaseCache.getKey(CACHE_KEY_PHONE_UNIQUE_ID));
        return phoneUniqueId;
    }

    private static void savePhoneUniqueIdToCache(Context context, String phoneUniqueId) {
        BaseCache.putString(BaseCache.getKey(CACHE_KEY_PHONE_UNIQUE_ID), phoneUniqueId);
    }

    private static String getPhoneUniqueDeviceIdFromCache(Context context) {
        return BaseCache.getString(BaseCache.getKey(CACHE_KEY_PHONE_DEVICE_ID));
    }

    private static void savePhoneUniqueDeviceIdToCache(Context context, String phoneUniqueId) {
        BaseCache.putString(BaseCache.getKey(CACHE_KEY_PHONE_DEVICE_ID), phoneUniqueId);
    }

    /**
     * Return pseudo unique ID
     *
     * @return ID
     */
    public static String getUniquePsuedoID() {
        // Built from the lengths of Build fields combined with the serial;
        // falls back to the current time in seconds when no serial is available.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

        // An example prefix is "35" plus thirteen single digits, each a field length mod 10; a
        // BOARD of length 7 contributes '7', giving a 15-character string.
        String serial = null;
        try {
            // SERIAL is read by reflection as a static field, so get takes null; a missing field
            // or a null value throws and falls through to the time fallback.
            serial = Build.class.getField("SERIAL").get(null).toString();

            if (!TextUtils.isEmpty(serial)) {
                // The two int hashCodes are widened to longs and become the UUID's high and low
                // halves, so identical Build fields and serial always give the same id.
                return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
            }
        } catch (Exception exception) {
            MyLogger.kLog().e(exception);
        }
        MyLogger.kLog().w("获取不到手机serial，使用当前时间秒作为serial");
        // A time-based serial makes each call's result differ, so the file and cache are what keep
        // the id stable across calls.
        serial = "" + (System.currentTimeMillis() / 1000);
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    /**
     * Returns a unique identifier for this device
     */
    @SuppressWarnings("deprecation")
    public static String getUniqueDeviceID() {
        // MediaDrm exists only from API 18, so older systems use the pseudo id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return getUniqueDrmID();
        } else {
            return getUniquePsuedoID();
        }
    }

    /**
     * Returns a unique identifier for this device
     */
    public static String getUniqueDrmID() {
        // If this DRM scheme is unsupported, the MediaDrm constructor throws and the catch returns
        // the time fallback.
        UUID widevineUuid = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(widevineUuid);
            // Arrays.toString renders the bytes as a bracketed decimal list such as "[12, -3,
            // 77]", which becomes the id text.
            String id = Arrays.toString(mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID));
            return id;
        } catch (Exception exception) {
            MyLogger.kLog().e(exception);
            // This fallback is the current time in milliseconds, so it differs on every call.
            return "" + System.currentTimeMillis();
        } finally {
            if (mediaDrm != null) {
                // From API 28 close() is used; older systems only offer release(). Either way the
                // DRM session is freed, even after a failure.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mediaDrm.close();
                } else {
                    mediaDrm.release();
                }
            }
        }
    }
}
