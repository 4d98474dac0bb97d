/*
 * Keeps small per-device values in Android SharedPreferences so they survive restarts. Three kinds
 * of timestamp (device status report, phone-side report and gateway status) go into the private
 * HOMEMATE_DEVICE_SPF_NAME file. Their keys are built by putting a constant prefix before the uid
 * and device id. The other values (bed mode, IR device id, chosen mixpad gateway and its system
 * version) go through BaseCache. All methods are static and fetch the application context
 * themselves, so a missing context or id makes writes do nothing and reads return 0 or "".
 */
package com.zenlavex.homemate.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.util.StringUtil;

public class DeviceCache {
    private static final String TAG = "DeviceCache";
    private static final String SPF_NAME = "HOMEMATE_DEVICE_SPF_NAME";

    private static final String DEVICE_STATUS_REPORT_PHONE = "DEVICESTATUS_REPORT_PHONE";
    private static final String DEVICE_STATUS_REPORT = "DEVICESTATUS_REPORT";
    private static final String DEVICE_STATUS_GATEWAY = "DEVICESTATUS_GATEWAY";
    /**
     * This is a single app-wide key, "DEVICESTATUS_GATEWAY_gateWay_version", so only the most
     * recently saved gateway's version is kept.
     */
    private static final String GATEWAY_SYS_VERSION = DEVICE_STATUS_GATEWAY + "_gateWay_version";

    private static final String KEY_IR_DEVICE_ID = "irDeviceId";
    private static final String SELECTED_MIXPAD = "selected_mixpad";

    /**
     * Stores the caller's time under the DEVICESTATUS_REPORT key for this uid and device, and
     * getDeviceStatusReportTime reads it back. An empty uid or deviceId, or a missing application
     * context, makes the call a silent no-op that is not logged.
     */
    public static void saveDeviceStatusReportTime(String uid, String deviceId, long time) {
        Context context = ViHomeApplication.getAppContext();
        if (context == null || StringUtil.isEmpty(uid) || StringUtil.isEmpty(deviceId)) {
            return;
        }

        try {
            SharedPreferences reportPhone = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor eReportPhone = reportPhone.edit();
            eReportPhone.putLong(getDeviceStatusReportKey(uid, deviceId), time);
            // commit() writes synchronously on the calling thread. Any exception is logged and
            // swallowed, so the caller never sees a failure.
            eReportPhone.commit();
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
    }

    /**
     * The key is the prefix, uid and deviceId joined with no separator; for example, uid "u1" and
     * deviceId "d2" give "DEVICESTATUS_REPORT_PHONEu1d2".
     */
    private static String getDeviceStatusReportPhoneKey(String uid, String deviceId) {
        return DEVICE_STATUS_REPORT_PHONE + uid + deviceId;
    }

    /**
     * Returns the time last saved by saveDeviceStatusReportPhoneTime, or 0 when nothing was saved
     * or an argument is missing (that case is logged). Unlike the save methods, it has no
     * try/catch.
     */
    public static long getDeviceStatusReportPhoneTime(String uid, String deviceId) {
        long time = 0;
        Context context = ViHomeApplication.getAppContext();
        if (context == null || StringUtil.isEmpty(uid) || StringUtil.isEmpty(deviceId)) {
            MyLogger.kLog().e(context + ",uid:" + uid + ",deviceId:" + deviceId);
            return time;
        }
        SharedPreferences reportPhone = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
        time = reportPhone.getLong(getDeviceStatusReportPhoneKey(uid, deviceId), 0);
        return time;
    }

    /**
     * This writer is paired with getDeviceStatusReportPhoneTime and uses the same file as the
     * other timestamps, so clear() removes it too.
     */
    public static void saveDeviceStatusReportPhoneTime(String uid, String deviceId, long time) {
        Context context = ViHomeApplication.getAppContext();
        if (context == null || StringUtil.isEmpty(uid) || StringUtil.isEmpty(deviceId)) {
            MyLogger.kLog().e(context + ",uid:" + uid + ",deviceId:" + deviceId);
            return;
        }

        try {
            SharedPreferences deviceStatusHttp = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor e = deviceStatusHttp.edit();
            e.putLong(getDeviceStatusReportPhoneKey(uid, deviceId), time);
            e.commit();
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
    }

    /**
     * Same scheme as the phone key but with the shorter prefix; for example, "u1" and "d2" give
     * "DEVICESTATUS_REPORTu1d2".
     */
    private static String getDeviceStatusReportKey(String uid, String deviceId) {
        return DEVICE_STATUS_REPORT + uid + deviceId;
    }

    private static String getDeviceStatusGatewaytKey(String deviceId) {
        return DEVICE_STATUS_GATEWAY + deviceId;
    }

    /**
     * Reads the value written by saveDeviceStatusReportTime. It returns 0 if nothing was saved or
     * if the context or an id is missing.
     */
    public static long getDeviceStatusReportTime(String uid, String deviceId) {
        long time = 0;

        Context context = ViHomeApplication.getAppContext();
        if (context == null || StringUtil.isEmpty(uid) || StringUtil.isEmpty(deviceId)) {
            return time;
        }
        SharedPreferences sp = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
        time = sp.getLong(getDeviceStatusReportKey(uid, deviceId), 0);
        return time;
    }

    /**
     * Keyed by uid alone through getDeviceStatusGatewaytKey, so uid "g1" reads
     * "DEVICESTATUS_GATEWAYg1". It returns 0 when nothing was saved.
     */
    public static long getDeviceStatusGatewayTime(String uid) {
        long time = 0;
        Context context = ViHomeApplication.getAppContext();
        if (context == null || StringUtil.isEmpty(uid)) {
            MyLogger.kLog().e(context + ",uid:" + uid);
            return time;
        }
        SharedPreferences reportPhone = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
        time = reportPhone.getLong(getDeviceStatusGatewaytKey(uid), 0);
        return time;

    }

    public static void saveDeviceStatusGatewayTime(String uid) {
        Context context = ViHomeApplication.getAppContext();
        if (context == null || StringUtil.isEmpty(uid)) {
            MyLogger.kLog().e(context + ",uid:" + uid);
            return;
        }

        try {
            SharedPreferences reportPhone = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor eReportPhone = reportPhone.edit();
            // Stores the current clock plus 10 ms rather than a caller-supplied value; a clock
            // reading of 1000 stores 1010.
            eReportPhone.putLong(getDeviceStatusGatewaytKey(uid), System.currentTimeMillis()+10);
            eReportPhone.commit();
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
    }

    /**
     * Wipes every key in HOMEMATE_DEVICE_SPF_NAME, which removes all three kinds of timestamp for
     * all uids and devices at once.
     */
    public static void clear() {
        Context context = ViHomeApplication.getAppContext();
        if (context == null) {
            return;
        }
        try {
            SharedPreferences reportPhone = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor eReportPhone = reportPhone.edit();
            eReportPhone.clear();
            // apply() returns before the file is written to disk, but reads in the same process
            // already see the cleared values.
            eReportPhone.apply();
        } catch (Exception e) {
            e.printStackTrace();
            MyLogger.commLog().e(e);
        }
    }

    private static final String BLE_BED_MODE_KEY = "ble_bed_mode_key";

    public static void saveBleBedMode(String deviceId, int mode) {
        // The log call runs before the empty check, so rejected calls are logged as well.
        MyLogger.wulog().i("deviceId=" + deviceId + " mode=" + mode);
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        // The key is the prefix, an underscore and the device id; deviceId "abc" gives
        // "ble_bed_mode_key_abc".
        BaseCache.putInt(BLE_BED_MODE_KEY + "_" + deviceId, mode);
    }

    /**
     * Returns 0 both for an empty id and for a device with no saved mode, so a caller cannot tell
     * the two cases apart.
     */
    public static int getBleBedMode(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return 0;
        }
        int defValue = 0;
        return BaseCache.getInt(BLE_BED_MODE_KEY + "_" + deviceId, defValue);
    }

    /**
     * Only the device id is checked; irDeviceId is passed to BaseCache as given, even when null.
     */
    public static void saveDeviceIrDeviceId(String deviceId, String irDeviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        BaseCache.putString(BaseCache.getKey(deviceId, KEY_IR_DEVICE_ID), irDeviceId);
    }

    public static String getDeviceIrDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        String key = BaseCache.getKey(deviceId, KEY_IR_DEVICE_ID);
        return BaseCache.getString(key);
    }

    /**
     * Remembers which gateway uid the user picked as the mixpad, with one entry per user uid.
     */
    public static void saveSelectedMixpad(String uid, String gatewayUid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        BaseCache.putString(BaseCache.getKey(uid, SELECTED_MIXPAD), gatewayUid);
    }


    public static String getSelectedMixpad(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return "";
        }
        String key = BaseCache.getKey(uid, SELECTED_MIXPAD);
        return BaseCache.getString(key);
    }


    /**
     * Only records the system version of the device's gateway. device must be non-null, because
     * its uid is read straight away.
     */
    public static void saveSelectedMixpadDevice(Device device) {
        saveSelectedMixpadSystemVersion(device);
    }

    private static void saveSelectedMixpadSystemVersion(Device device) {
        // The gateway is looked up in the local database by the device's uid. If none exists,
        // nothing is written and any earlier version stays.
        Gateway gateway = GatewayDao.getInstance().selGatewayByUid(device.getUid());
        if (gateway == null) {
            return;
        }
        BaseCache.putString(DeviceCache.GATEWAY_SYS_VERSION, gateway.getSystemVersion());
    }


    /**
     * Returns the version last saved by saveSelectedMixpadDevice, or "" if none was saved.
     */
    public static String getSelectedMixpadSystemVersion() {
        return BaseCache.getString(DeviceCache.GATEWAY_SYS_VERSION, "");
    }

}
