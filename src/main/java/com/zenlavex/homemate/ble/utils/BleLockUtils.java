/*
 * Holds static helpers for lock devices. They delete a lock's local records and the shared session
 * key, and recognise lock types and report kinds from device type and command numbers. They also
 * read status fields from value4, bucket battery levels into flags, judge offline and warning
 * states, and format gateway version strings.
 */
package com.zenlavex.homemate.ble.utils;

import android.content.Context;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.ble.core.BleSessionKey;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.Gateway;
import com.zenlavex.homemate.bo.Security;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.common.lib.sharedPreferences.BaseCache;
import com.zenlavex.homemate.dao.AuthUnlockDao;
import com.zenlavex.homemate.dao.DoorUserBindDao;
import com.zenlavex.homemate.dao.GatewayDao;
import com.zenlavex.homemate.dao.StatusRecordDao;
import com.zenlavex.homemate.sharedPreferences.GatewayOnlineCache;
import com.zenlavex.homemate.util.GatewayTool;
import com.zenlavex.homemate.util.MathUtil;

public class BleLockUtils {

    private static String[] SIMPLE_PWDS = {

    };

    /**
     * 删除蓝牙锁相关数据,gatewayUid和蓝牙锁绑定的gatewayUid
     *
     * @param deviceId 设备id
     * @param extAddr  设备16位mac地址
     */
    public static void delBleLock(Context context, String deviceUid, String deviceId, String extAddr, String gatewayUid) {
        //  删除网关和设备蓝牙锁
        GatewayTool.deleteWifiDeviceOrHub(context, deviceUid, extAddr);
        // 删除
        GatewayTool.deleteWifiDeviceOrHub(context, deviceUid, gatewayUid);
        //删除绑定关系表
        DoorUserBindDao.getInstance().deleteDataByColumn("extAddr", extAddr);
        //删除授权表
        AuthUnlockDao.getInstance().delAuthUnlock(deviceId, false);
        //删除操作记录
        StatusRecordDao.getInstance().delStatusRecordByDeviceId(deviceId);
        // 删除蓝牙通讯密钥
        BleSessionKey.clear();
        // This step is keyed by deviceId, like the authorization and record deletes above. The
        // BleSessionKey.clear() before it is global, because BleCommandFactory reads that one key
        // to decide encryption for every frame it builds.
        BaseCache.clear(deviceId);
    }

    /**
     * 是否蓝牙锁
     */
    public static boolean isBleLock(Security security) {
        // Only secType 107 counts, and a null Security is not a lock.
        return security != null && security.getSecType() == 107;
    }

    //status4
    public static int getProtectMode(int value4) {
        // The three status readers take adjacent index ranges of the same value4 through MathUtil:
        // (28,29) here, (29,30) for the reverse-lock state and (30,32) for the lock state.
        return MathUtil.getIntByBinaryString(28, 29, value4);
    }

    //status4
    public static int getLockStatus(int value4) {
        return MathUtil.getIntByBinaryString(30, 32, value4);
    }

    public static int getReverseLockStatus(int value4) {
        return MathUtil.getIntByBinaryString(29, 30, value4);
    }

    public static boolean isReportLockReset(int deviceType, int cmd) {
        return deviceType == 107 && cmd == 10;
    }

    public static boolean isReportAuthArrived(int deviceType, int cmd) {
        return deviceType == 107 && cmd == 11;
    }

    public static boolean isReportAlarm(int deviceType, int cmd, int cmdStatus) {
        // For deviceType 107 with cmd below 10, this method and isBleReportLockStatus split on
        // cmdStatus 65535, so such a report is always exactly one of alarm or lock status.
        return deviceType == 107 && cmd < 10 && cmdStatus == 65535;
    }

    public static boolean isBleReportAuthCanceled(int deviceType, int cmd) {
        return deviceType == 107 && cmd == 12;
    }

    public static boolean isBleReportLockStatus(int deviceType, int cmd, int cmdStatus) {
        return deviceType == 107 && cmd < 10 && cmdStatus != 65535;
    }

    public static boolean isH1ReportAuthCanceled(int deviceType, int cmd) {
        return deviceType == 130 && cmd == 12;
    }

    public static boolean isH1ReportLockStatus(int deviceType, int cmd, int cmdStatus) {
        return deviceType == 130 && cmd < 10 && cmdStatus != 65535;
    }

    public static int getBatteryFlag(DeviceStatus deviceStatus) {
        if (deviceStatus != null) {
            // The battery level is read from value4; a null status gives flag 2, the same as a
            // level above 50.
            return getBatteryFlag(deviceStatus.getValue4());
        }
        return 2;
    }

    /**
     * -1 or a level above 50 gives 2, 11 to 50 gives 1, and 10 or less gives 0; e.g. 30 gives 1.
     * Negatives other than -1 fall into the lowest bucket.
     */
    public static int getBatteryFlag(int battery) {
        int batteryFlag = 2;
        if (battery != -1) {
            if (battery <= 10) {
                batteryFlag = 0;
            } else if (battery <= 50) {
                batteryFlag = 1;
            }
        }
        return batteryFlag;
    }

    /**
     * Uses four buckets: -1 or above 75 gives 3, 51 to 75 gives 2, 26 to 50 gives 1, and 25 or
     * less gives 0; e.g. 60 gives 2.
     */
    public static int getC1LockBatteryFlag(int battery) {
        int batteryFlag = 3;
        if (battery != -1) {
            if (battery <= 25) {
                batteryFlag = 0;
            } else if (battery <= 50) {
                batteryFlag = 1;
            } else if (battery <= 75) {
                batteryFlag = 2;
            }
        }
        return batteryFlag;
    }

    public static int getPower(int power) {
        return power;
    }

    /**
     * 是否C1锁长时间离线
     *
     * @return true:长时间离线
     */
    public static boolean isC1LockOffline(DeviceStatus deviceStatus) {
        // Returns true only when the status is offline and its last update is strictly more than
        // 12 hours old; an update time in the future gives a negative gap and false.
        if (deviceStatus != null) {
            if (!deviceStatus.isOnline()) {
                long hourMillisecond = 1000 * 60 * 60L;
                long lockUpdateTime = deviceStatus.getUpdateTime();
                long currentTime = System.currentTimeMillis();
                long dTime = currentTime - lockUpdateTime;
                // 记录时间超过12个小时
                if (dTime > 12 * hourMillisecond) {
                    MyLogger.kLog().d("current time=" + currentTime + " ms,lock update time = " + lockUpdateTime + ",dTime=" + dTime);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否要报警 (蓝牙锁离线，电量低，新版网关离线算做告警)
     *
     * @param status
     * @return
     */
    public static boolean isWaning(DeviceStatus status) {
        // Checks run in order and the first hit wins: gateway offline in GatewayOnlineCache,
        // device offline, value1 equal to 0, then battery flag 0 (level 10 or below). A null
        // status never warns.
        if (status != null) {
            if (!GatewayOnlineCache.isOnline(ViHomeApplication.getContext(), status.getUid())) {
                return true;
            }
            if (!status.isOnline()) {
                return true;
            }
            if (status.getValue1() == 0) {
                return true;
            }
            int lowFlag = getBatteryFlag(status);
            if (lowFlag == 0) {
                return true;
            }
        }
        return false;
    }

    public static String getVerFormat(String uid) {
        String ver = null;
        Gateway gateway = GatewayDao.getInstance().selGatewayByUid(uid);
        if (gateway != null) {
            // Joins the system, software and hardware versions with underscores, strips every V
            // and v, and prefixes one lowercase v; e.g. V1.2, v3, 4 gives v1.2_3_4. An unknown uid
            // yields an empty string.
            ver = gateway.getSystemVersion() + "_" + gateway.getSoftwareVersion() + "_" + gateway.getHardwareVersion();
            ver = "v" + ver.replaceAll("V", "").replaceAll("v", "");
            MyLogger.wulog().i("ver=" + ver);
        } else {
            ver = "";
        }
        return ver;
    }

    public static String getC1VerFormat(String uid) {
        String ver = null;
        Gateway gateway = GatewayDao.getInstance().selGatewayByUid(uid);
        if (gateway != null) {
            // Works like getVerFormat but leaves out the hardware version.
            ver = gateway.getSystemVersion() + "_" + gateway.getSoftwareVersion();
            ver = "v" + ver.replaceAll("V", "").replaceAll("v", "");
            MyLogger.wulog().i("ver=" + ver);
        } else {
            ver = "";
        }
        return ver;
    }

}
