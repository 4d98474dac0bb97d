/*
 * Receives device status reports and either handles each one right away through processReport or
 * holds it and replays it later in one batch. cacheReport keys every held report by uid and
 * deviceId, so a later report for the same device replaces the earlier one. It also restarts a
 * 3-second timer. When the timer fires, the main-thread handler passes the batch to a thread pool,
 * which runs processReport on each entry and then removes it. processReport finds the device and
 * records report times, then either updates distribution-box data or stores the device status and
 * posts a PropertyReportEvent. setFilter and isAllowed share familyId and the id list, and reset
 * clears both along with any pending reports.
 */
package app.report.status;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.ble.record.BleLockRecordObserver;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.DeviceStatus;
import com.zenlavex.homemate.bo.PayloadData;
import com.zenlavex.homemate.common.lib.HMGson;
import com.zenlavex.homemate.common.lib.ZenlavexThreadPool;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.dao.DeviceStatusDao;
import com.zenlavex.homemate.dao.DistributionBoxDao;
import com.zenlavex.homemate.dao.GroupMemberDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.DistributionBoxUpdateEvent;
import com.zenlavex.homemate.event.OOReportEvent;
import com.zenlavex.homemate.event.PropertyReportEvent;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.sharedPreferences.DeviceCache;
import com.zenlavex.homemate.sharedPreferences.GatewayOnlineCache;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.DateUtil;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 设备状态上报缓存
 */
public class PropertyReportCache {
    private static final int MSG_FLUSH_CACHE = 1;
    /**
     * The quiet period in milliseconds; each cacheReport call pushes the flush this far past the
     * latest report.
     */
    private static final int FLUSH_DELAY_MS = 3000;
    /**
     * Created eagerly, and the constructor is private, so getInstance is the only way to reach the
     * cache.
     */
    private static PropertyReportCache instance = new PropertyReportCache();
    /**
     * Null means no filter is active, and isAllowed then accepts every device.
     */
    private String familyId;
    private List<String> allowedDeviceIds = new CopyOnWriteArrayList<>();
    /**
     * Keyed by uid + '_' + deviceId. It is a ConcurrentHashMap because the flush task reads and
     * removes entries on a pool thread while cacheReport may still add new ones.
     */
    private Map<String, JSONObject> pendingReports = new ConcurrentHashMap<>();
    /**
     * Bound to the main looper, so the delayed flush message arrives on the main thread; the
     * processing itself is moved off it to the thread pool.
     */
    private Handler flushHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_FLUSH_CACHE) {
                ZenlavexThreadPool.getInstance().submitTask(new Runnable() {
                    @Override
                    public void run() {
                        // Walks the live values view rather than a copy and removes each entry
                        // right after handling it. An entry put under a new key during the loop
                        // may be handled in this pass or left for the next timer, since
                        // ConcurrentHashMap iterators are weakly consistent.
                        Iterator<Map.Entry<String, JSONObject>> iterator = pendingReports.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, JSONObject> entry = iterator.next();
                            JSONObject reportJson = entry.getValue();
                            // A report without a serial is replayed with -1. Every replayed report
                            // uses cmd 0 and sync false, so the open-light count is computed only
                            // for switch relay lamps.
                            long serial = reportJson.optLong("serial", -1L);
                            String uid = reportJson.optString("uid");
                            String deviceId = reportJson.optString("deviceId");
                            MyLogger.kLog().d("处理缓存的属性报告：" + reportJson);
                            processReport(0, serial, reportJson, uid, deviceId, false);
                            pendingReports.remove(entry.getKey(), reportJson);
                        }
                    }
                });
            }
        }
    };

    private PropertyReportCache() {
    }

    /**
     * 重置缓存。
     */
    public void reset() {
        // Turns the filter off (familyId null) and drops pending reports; a flush message already
        // scheduled still fires but finds an empty map.
        familyId = null;
        allowedDeviceIds.clear();
        pendingReports.clear();
    }

    public static PropertyReportCache getInstance() {
        return instance;
    }

    /**
     * 设置过滤器
     */
    public void setFilter(String familyId, List<String> deviceIds) {
        this.familyId = familyId;
        // The old list is replaced, not merged. A null list leaves it empty, and with a non-null
        // familyId isAllowed then rejects every device.
        allowedDeviceIds.clear();
        if (deviceIds != null) {
            allowedDeviceIds.addAll(deviceIds);
        }
    }

    public boolean isAllowed(String deviceId) {
        // Example: after setFilter("f1", ["d1"]), isAllowed("d1") is true and isAllowed("d2") is
        // false; after reset, both are true.
        if (familyId == null || allowedDeviceIds == null) return true;
        return allowedDeviceIds.contains(deviceId);
    }

    /**
     * 缓存上报数据。
     *
     * @param uid         网关id
     * @param deviceId    设备id
     * @param payloadJson 上报数据
     */
    public void cacheReport(String uid, String deviceId, JSONObject payloadJson) {
        final int poolSize = pendingReports.size();
        final int max = 500;
        // The size is read before the put, so the map can grow to 501 entries. The next call sees
        // 501 > 500 and discards all of them before storing its own report, so those pending
        // updates are never processed.
        if (poolSize > max) {
            pendingReports.clear();
            MyLogger.kLog().w("其他家庭设备数据变化，已缓存" + poolSize + "个设备状态，超过缓存最大值，清除缓存");
        }
        MyLogger.kLog().d("其他家庭设备状态变化，延时刷新。当前缓存数量：" + poolSize + "，uid=" + uid + ",deviceId=" + deviceId);
        // Only the latest payload per device survives. For example, two reports for uid g1 and
        // device d1 within 3 s leave a single entry g1_d1 holding the second one.
        pendingReports.put(uid + '_' + deviceId, payloadJson);// 相同设备上报的属性合并
        // Removing and then re-sending makes this a debounce: with reports at 0 s, 2 s and 4 s,
        // the flush runs once, at 7 s.
        flushHandler.removeMessages(MSG_FLUSH_CACHE);// 避免短时间大量上报
        flushHandler.sendEmptyMessageDelayed(MSG_FLUSH_CACHE, FLUSH_DELAY_MS);
    }


    /**
     * 处理设备状态上报
     *
     * @param sync true时，灯类设备也会统计未关闭的灯数量
     */
    public void processReport(int cmd, long serial, JSONObject json, String uid, String deviceId, boolean sync) {
        Device device = null;
        if ("0".equals(deviceId)) {// deviceId为"0"时取该网关下的第一个设备
            List<Device> gatewayAllDevices = DeviceDao.getInstance().getGatewayAllDevices(uid);
            if (CollectionUtils.isNotEmpty(gatewayAllDevices)) {
                device = gatewayAllDevices.get(0);
                // The id is taken from the stored device so the later steps and the event use its
                // real id instead of "0". If the gateway has no devices, device stays null and
                // deviceId stays "0".
                deviceId = device.getDeviceId();
                gatewayAllDevices.clear();
            }
        } else {
            device = DeviceDao.getInstance().getDevice(deviceId);
            if (device != null) {
                deviceId = device.getDeviceId();
            }
        }
        // 非管理员家庭中，本地没有记录的组员设备，构造一个临时设备
        if (isUnknownGroupDevice(deviceId, device)) {
            // The temporary device carries only the id, type 38 and the gateway uid, and that is
            // what the status update and the event below receive.
            device = new Device();
            device.setDeviceId(deviceId);
            device.setDeviceType(38);
            device.setUid(uid);
        }

        long updateTimeMillis = 0;
        // updateTimeSec takes precedence over updateTime, and seconds are scaled to milliseconds,
        // so 120 becomes 120000. If both keys are missing or JSON null, the time stays 0.
        if (!json.isNull("updateTimeSec")) {
            updateTimeMillis = json.optLong("updateTimeSec") * 1000;
        } else if (!json.isNull("updateTime")) {
            updateTimeMillis = DateUtil.dateStrToMillisecond(json.optString("updateTime"));
        }
        // Only a positive time is stored, so a report without a time does not overwrite the last
        // saved report time. The phone receive time below is always stored, even when the device
        // then turns out to be unknown.
        if (updateTimeMillis > 0) {
            DeviceCache.saveDeviceStatusReportTime(uid, deviceId, updateTimeMillis);
        }
        DeviceCache.saveDeviceStatusReportPhoneTime(uid, deviceId, System.currentTimeMillis());
        if (device == null) {
            MyLogger.commLog().w("Not found the device which deviceId is " + deviceId + ",uid is " + uid);
            return;
        }
        // optInt yields 0 for a missing key, so absent values arrive as 0; value4 and alarmType
        // are also 0 when their key holds JSON null.
        int statusType = json.optInt("statusType");
        int value1 = json.optInt("value1");
        int value2 = json.optInt("value2");
        int value3 = json.optInt("value3");
        int value4 = 0;
        if (!json.isNull("value4")) {
            value4 = json.optInt("value4");
        }
        int alarmType = 0;
        if (!json.isNull("alarmType")) {
            alarmType = json.optInt("alarmType");
        }

        // 配电箱数据：Value1为属性类型，Value2为对应的值
        if (statusType == 64 || statusType == 104) {
            if (value1 == 0x1052) {
                DistributionBoxDao.getInstance().updateData(deviceId, "currentOverload", value2);
            } else if (value1 == 0x1053) {
                DistributionBoxDao.getInstance().updateData(deviceId, "voltageOverload", value2);
            } else if (value1 == 0x0010) {
                DistributionBoxDao.getInstance().updateMainsAlarmMask(deviceId, value2, updateTimeMillis);
            }

            // 当statusType为104时，Value1还可能对应「主电流」「主功率」「主电压」或16位AlarmMask;Value2为对应的数据
            if (statusType == 104) {
                //主电流
                if (value1 == 0x1041) {
                    DistributionBoxDao.getInstance().updateData(deviceId, "mainsCurrent", value2);
                } else if (value1 == 0x1042) {//主功率
                    DistributionBoxDao.getInstance().updateData(deviceId, "power", value2);
                } else if (value1 == 0x0000) {//主电压
                    DistributionBoxDao.getInstance().updateData(deviceId, "mainsVoltage", value2);
                } else if (value1 == 0x105C) {
                    DistributionBoxDao.getInstance().updateData(deviceId, "AlarmMask_16bit", value2);
                }

            }
            // Distribution-box reports end here. Only the box data is updated and a
            // DistributionBoxUpdateEvent is posted, even when value1 matches none of the branches
            // above; no device status is written and no PropertyReportEvent is sent.
            EventBus.getDefault().post(new DistributionBoxUpdateEvent());
            return;
        }
        PayloadData payloadData = null;
        // The payload is used two ways: Gson fills the typed fields from its string form, and the
        // raw JSONObject is attached as well. If Gson returns null, an empty PayloadData still
        // carries the raw object.
        if (!json.isNull("payload")) {
            String payloadStr = json.optString("payload");
            payloadData = HMGson.getInstance().getGson().fromJson(payloadStr, PayloadData.class);
            if (payloadData == null) {
                payloadData = new PayloadData();
            }
            payloadData.setPayloadJSON(json.optJSONObject("payload"));
        }

        DeviceStatus deviceStatus = null;
        // For these locks, a status-type-107 report with a payload leaves the stored status
        // untouched and only reads it back; without a payload, the values are written as for other
        // devices.
        if (statusType == 107 && ProductManager.isBLELockOrWiFiC1Lock(device)) {
            if (payloadData != null) {
                deviceStatus = DeviceStatusDao.getInstance().selDeviceStatus(device);
            } else {
                deviceStatus =
                        DeviceStatusDao.getInstance().updDeviceStatus(uid, device, value1, value2, value3, value4, alarmType,
                                1, updateTimeMillis);
            }
            // 蓝牙锁状态检查是否有变化
            BleLockRecordObserver.getInstance().checkBleLockStatusChange(
                    FamilyManager.getCurrentFamilyId(), device);
        } else {
            //扫地机型号特殊处理
            if (ProductManager.isLedongSweeper(device)) {
                MyLogger.kLog().i("=========PropertyManager " + device.getDeviceName());
                // Sweepers use the updDeviceStatus overload without the extra argument 1 that
                // other devices pass.
                deviceStatus =
                        DeviceStatusDao.getInstance().updDeviceStatus(uid, device, value1, value2, value3, value4, alarmType,
                                updateTimeMillis);
            } else {
                deviceStatus =
                        DeviceStatusDao.getInstance().updDeviceStatus(uid, device, value1, value2, value3, value4, alarmType,
                                1, updateTimeMillis);
            }
        }
        // When the DAO returns no status, one is built in memory from the report and marked
        // online, so the offline branch below never fires for it.
        if (deviceStatus == null) {
            deviceStatus = new DeviceStatus();
            deviceStatus.setValue1(value1);
            deviceStatus.setValue2(value2);
            deviceStatus.setValue3(value3);
            deviceStatus.setValue4(value4);
            deviceStatus.setDeviceId(deviceId);
            deviceStatus.setUid(uid);
            deviceStatus.setOnline(1);//状态表没有数据时，构造一份状态，设置为在线
            deviceStatus.setAlarmType(alarmType);
        }
        if (deviceStatus != null) {
            // The device receives the family's count of lights left on only for a light during a
            // sync call, or for a switch relay lamp in any call; every other device gets -1.
            if ((sync && ProductManager.getInstance().isLight(device.getDeviceType())) ||
                    ProductManager.getInstance().isSwitchRelayLamp(device)//开关继电器灯也统计未关闭的灯数量
            ) {
                int notCloseLightsCount = DeviceDao.getInstance().getOnLightDeviceCount(FamilyManager.getCurrentFamilyId());
                device.setNotCloseLightCount(notCloseLightsCount);
            } else {
                device.setNotCloseLightCount(-1);
            }
            EventBus.getDefault().post(new PropertyReportEvent(Cmd.VIHOME_CMD_PR, serial, cmd, uid,
                    deviceId, statusType, device.getDeviceType(), device.getAppDeviceId(),
                    value1, value2, value3, value4, alarmType, payloadData, device, deviceStatus));
            // 设备之前离线，标记网关在线
            if (!deviceStatus.isOnline()) {
                MyLogger.kLog().d(deviceId + " is offline before,set it online now.");
                // Reached only when the status object reports offline. The gateway uid is then
                // marked online in GatewayOnlineCache, and an OOReportEvent with flag 1 is posted
                // for this device.
                GatewayOnlineCache.setOnline(ViHomeApplication.getAppContext(), uid);
                EventBus.getDefault().post(new OOReportEvent(uid, device.getDeviceId(), 1, serial, false));
            }
        } else {
            MyLogger.commLog().e("deviceStatus is null.");
        }
    }

    private boolean isUnknownGroupDevice(String deviceId, Device device) {
        // True only when no local device was found, the current family is not an admin family, and
        // the id is listed as a group member. Such reports are then processed with a temporary
        // device instead of being dropped.
        return device == null && !FamilyManager.isAdminFamilyByCurrentFamily() && GroupMemberDao.getInstance().isGroupMember(deviceId);
    }

}
