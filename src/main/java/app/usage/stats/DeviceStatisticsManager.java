/*
 * Turns successful command results and newly found devices into usage-statistics updates.
 * Construction starts a NewDevice listener and registers with CmdCallbackManager, so command
 * callbacks reach onCmdCallback. onCmdCallback keeps only zero-result callbacks for a fixed set of
 * commands and routes them through dispatchCmd. Commands 17, 115, 48 and 54 parse a device from
 * the response and score it through UseStatisticsRecorder with the new-device trigger, while 18,
 * 72 and 175 delete stored statistics by device, gateway uid or family. The trigger constants are
 * the use types passed to UseStatisticsRecorder, which scores only three of them.
 */
package app.usage.stats;

import com.zenlavex.homemate.api.listener.OnNewDeviceListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.BaseBo;
import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.cmd.CmdCallbackManager;
import com.zenlavex.homemate.core.cmd.OnCmdCallbackListener;
import com.zenlavex.homemate.core.BeanJsonParser;
import com.zenlavex.homemate.dao.StatisticsDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.model.NewDevice;
import com.zenlavex.homemate.util.CollectionUtils;
import com.zenlavex.homemate.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * name：统计设备管理类
 *
 */
public class DeviceStatisticsManager implements OnCmdCallbackListener, OnNewDeviceListener {
    // 首页
    public static final String HOME_PAGE_TRIGGER = "homePageTrigger";
    // 快捷界面
    public static final String FAST_PAGE_TRIGGER = "fastPageTrigger";
    // 添加设备页面
    public static final String NEW_ADD_DEVICE_TRIGGER = "newAddDeviceTrigger";
    // 设备管理列表
    public static final String DEVICE_MANAGER_TRIGGER = "deviceManagerTrigger";
    // 添加成功后，点击「完成」
    public static final String ADD_SUCCESS_CLICK_TRIGGER = "addSuccessClickTrigger";
    // 安防界面
    public static final String SECURITY_PAGE_TRIGGER = "securityPageTrigger";
    // VoicePageTrigger
    public static final String VOICE_PAGE_TRIGGER = "voicePageTrigger";
    // 桌面小工具（Widget页面）
    public static final String WIDGET_PAGE_TRIGGER = "widgetPageTrigger";
    /**
     * Created lazily by getInstance. Each instance, including one made through the public
     * constructor, registers its own listener and command callback.
     */
    private static DeviceStatisticsManager instance;
    private NewDevice newDevice;

    public DeviceStatisticsManager() {
        newDevice = new NewDevice();
        newDevice.setOnNewDeviceListener(this);
        // acceptNewDevice starts delivering onNewDevice and onNewCamera calls to this object, and
        // stopAcceptNewDevice in unregister ends them.
        newDevice.acceptNewDevice(ViHomeApplication.getContext());
        CmdCallbackManager.getInstance().register(this);
    }

    public static DeviceStatisticsManager getInstance() {
        if (instance == null) {
            instance = new DeviceStatisticsManager();
        }
        return instance;
    }

    @Override
    public void onCmdCallback(int cmd, int result, long serial, JSONObject json) {
        // Failed results are dropped here, so every handler below sees only result 0.
        if (result == 0) {
            if (isNewDeviceCmd(cmd) || isAddCallbackCmd(cmd)) {
                MyLogger.kLog().d("收到统计添加设备相关接口结果，cmd:" + cmd);
                dispatchCmd(cmd, result, serial, json);
            }
        }
    }

    @Override
    public void onNewDevice(Device newDevice) {
        // Each device reported by NewDevice earns the new-device points, subject to
        // UseStatisticsRecorder's device-type check.
        UseStatisticsRecorder.recordUse(NEW_ADD_DEVICE_TRIGGER, newDevice);
    }

    @Override
    public void onNewCamera(CameraInfo newCamera) {

    }

    private void dispatchCmd(int cmd, int result, long serial, JSONObject json) {
        switch (cmd) {
            case Cmd.VIHOME_CMD_AD:
            case Cmd.VIHOME_CMD_ADD_DEVICE:
                // The result code is passed in the parameter named cmd, so the cmd == 0 checks
                // inside these handlers test the result, which onCmdCallback has already required
                // to be 0.
                recordDeviceFromJson(result, serial, json);
                break;
            case Cmd.VIHOME_CMD_DBD:
                recordNewDeviceAdded(cmd, result, serial, json);
                break;
            case Cmd.VIHOME_CMD_AC:
                recordDeviceFromPayload(result, serial, json);
                break;
            case Cmd.VIHOME_CMD_DD:
                removeStatisticsForDevices(result, serial, json);
                break;
            case Cmd.VIHOME_CMD_DUB:
                handleDeviceUnbind(cmd, result, serial, json);
                break;
            case Cmd.VIHOME_CMD_DELETE_FAMILY:
                removeStatisticsByFamily(cmd, result, serial, json);
                break;
            default:
                break;
        }

    }

    /**
     * Together, the two sets are exactly the commands dispatchCmd handles. A command added to
     * dispatchCmd must also be added to one of them, or it is filtered out before dispatch.
     */
    private boolean isNewDeviceCmd(int cmd) {
        return cmd == Cmd.VIHOME_CMD_AC
                || cmd == Cmd.VIHOME_CMD_AD
                || cmd == Cmd.VIHOME_CMD_DBD
                || cmd == Cmd.VIHOME_CMD_ADD_DEVICE;
    }

    private boolean isAddCallbackCmd(int cmd) {
        return cmd == Cmd.VIHOME_CMD_DD
                || cmd == Cmd.VIHOME_CMD_DUB
                || cmd == Cmd.VIHOME_CMD_DELETE_FAMILY;
    }

    /**
     * Remove device record from DB by specified UID.
     */
    private void removeStatisticsForDevices(int cmd, long serial, JSONObject json) {
        // Deletes in two stages: first the single uid/deviceId pair from the top level, then every
        // device listed in a devices array.
        String uid = json.optString("uid");
        String deviceId = json.optString("deviceId");
        List<Device> devices = new ArrayList<>();
        if (StringUtil.isEmpty(deviceId) || "null".equals(deviceId)) {
            StatisticsDao.getInstance().deleteStatisticsByUid(uid);
        } else {
            // A Device holding only uid and deviceId is all the data deleteStatistics receives for
            // this pair.
            Device device = new Device();
            device.setUid(uid);
            device.setDeviceId(deviceId);
            devices.add(device);
            StatisticsDao.getInstance().deleteStatistics(devices);
        }
        JSONArray devicesArray = json.optJSONArray("devices");
        if (devicesArray != null) {
            // The list is reused, so it is cleared to avoid deleting the top-level device a second
            // time.
            devices.clear();
            try {
                for (int i = 0, size = devicesArray.length(); i < size; i++) {
                    JSONObject jsonObject = devicesArray.optJSONObject(i);
                    // The parser gets an empty uid. When a parsed device ends up with no uid,
                    // gatewayUID from the same entry is used, so an entry with gatewayUID g1 and
                    // no uid is deleted under g1.
                    Device device = BeanJsonParser.parseDevice("", jsonObject);
                    if (device != null) {
                        if (StringUtil.isEmpty(device.getUid())) {
                            // json中无uid时取gatewayUID
                            String uidd = jsonObject.optString("gatewayUID");
                            device.setUid(uidd);
                        }
                        devices.add(device);
                    }
                }
            } catch (JSONException e) {
                // A parse failure ends the loop early, but the devices collected before it are
                // still deleted below.
                MyLogger.hlog().e(e);
                e.printStackTrace();
            }
            if (!CollectionUtils.isEmpty(devices)) {
                StatisticsDao.getInstance().deleteStatistics(devices);
            }
        }
    }

    /**
     * 设备解绑，删除该uid的统计数据。
     */
    private void handleDeviceUnbind(int cmd, int result, long serial, JSONObject json) {
        MyLogger.commLog().d("deviceUnbind cmd:" + cmd);
        // Without a uid nothing is removed; otherwise all statistics under that gateway uid are
        // deleted.
        if (!json.isNull("uid")) {
            String uid = json.optString("uid");
            StatisticsDao.getInstance().deleteStatisticsByUid(uid);
        }

    }

    /**
     * 按家庭删除统计数据
     */
    private void removeStatisticsByFamily(int cmd, int result, long serial, JSONObject json) {
        MyLogger.commLog().d("deviceUnbind cmd:" + cmd);
        // Nothing is deleted unless the response carries a non-null familyId.
        if (!json.isNull("familyId")) {
            String familyId = json.optString("familyId");
            StatisticsDao.getInstance().deleteStatisticsByFamilyId(familyId);
        }
    }

    /**
     * 从整个返回json中解析设备，记录新添加设备。
     */
    private void recordDeviceFromJson(int cmd, long serial, JSONObject json) {
        String uid = json.optString("uid");
        // Compared against the result code that dispatchCmd passes in this parameter.
        if (cmd == 0) {
            try {
                UseStatisticsRecorder.recordUse(NEW_ADD_DEVICE_TRIGGER, BeanJsonParser.parseDeviceFromJson(uid, json));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从返回json的device字段解析设备，记录新添加设备。
     */
    private void recordDeviceFromPayload(int cmd, long serial, JSONObject json) {
        String uid = json.optString("uid");
        if (cmd == 0) {
            try {
                // A missing or null device field records nothing.
                if (!json.isNull("device")) {
                    JSONObject jsonObject = json.getJSONObject("device");
                    if (jsonObject != null) {
                        UseStatisticsRecorder.recordUse(NEW_ADD_DEVICE_TRIGGER, BeanJsonParser.parseDevice(uid, jsonObject));
                    }
                }
            } catch (JSONException e) {
                MyLogger.wulog().e(e);
            }
        }
    }

    /**
     * 有uid时从device字段解析设备，记录新添加设备。
     */
    private void recordNewDeviceAdded(int cmd, int result, long serial, JSONObject json) {
        // Both a uid and a zero result are required before the device field is parsed.
        if (!json.isNull("uid")) {
            String uid = json.optString("uid");

            if (result == 0) {
                JSONObject deviceJson;
                try {
                    deviceJson = json.optJSONObject("device");
                    Device newDevice = BeanJsonParser.parseDevice(uid, deviceJson);
                    UseStatisticsRecorder.recordUse(NEW_ADD_DEVICE_TRIGGER, newDevice);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 记录触发量
     *
     * @param trigger 触发量
     * @param device  设备
     */
    public void recordTrigger(String trigger, Device device) {
        // Entry point for UI code. Triggers other than home page, quick page and new device are
        // accepted but add no points.
        UseStatisticsRecorder.recordUse(trigger, device);
    }

    /**
     * Undoes both registrations made in the constructor.
     */
    private void unregister() {
        CmdCallbackManager.getInstance().unregister(this);
        if (newDevice != null) {
            newDevice.stopAcceptNewDevice();
        }
    }

}
