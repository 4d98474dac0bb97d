/*
 * Sends a device change (name, type, room, IR binding, preset flag) as command 73. When the
 * gateway confirms it, the same changes go into the locally stored device, and a room change
 * spreads to related devices. modify keeps the requested values in fields and sends
 * asynchronously. Replies and async failures both reach the main-thread handler, which reads those
 * fields back. Result 26 deletes the local device, and result 30 with a uid removes a WiFi device
 * or hub from the current family. Every handled reply then reaches onModifyDeviceResult and the
 * listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;
import android.text.TextUtils;

import com.zenlavex.homemate.api.listener.EventDataListener;
import com.zenlavex.homemate.application.ViHomeApplication;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.core.product.ProductManager;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.ModifyDeviceEvent;
import com.zenlavex.homemate.event.ViewEvent;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.GatewayTool;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Modify device info.修改设备
 */
public class ModifyDevice extends BaseRequest {
    private Context mContext;
    /**
     * Sentinels read by the reply handler: an empty deviceName, a deviceType of -1, a null roomId
     * or irDeviceId, and a negative isPreSet each leave that property of the stored device
     * unchanged.
     */
    private String deviceName;
    private int deviceType;
    private String irDeviceId;
    private String deviceId;
    private int isPreSet;

    private String roomId;

    public ModifyDevice(Context context) {
        mContext = context;
    }

    /**
     * Posts a command-73 event with the uid and an empty string, so async failures go through the
     * same handler as replies.
     */
    @Override
    protected final void onAsyncException(String uid, long serial, int resultCode) {
        ModifyDeviceEvent modifyEvent = new ModifyDeviceEvent(Cmd.VIHOME_CMD_MDEVICE, serial, resultCode, uid, "");
        EventBus.getDefault().post(modifyEvent);
    }

    /**
     * 处理修改设备结果
     *
     * @param event
     */
    public final void onEventMainThread(ModifyDeviceEvent event) {
        long reSerial = event.getSerial();
        String uid = event.getUid();
        // Only the serial is checked here; the command number of the event is not compared.
        if (needProcess(reSerial)) {
            unregisterEvent(this);
            if (isUpdateData(reSerial, event.getResult())) return;
            stopRequest(reSerial);
            DeviceDao deviceDao = DeviceDao.getInstance();
            // The device is looked up by the deviceId saved in modify, not by anything in the
            // event, and can be null.
            Device device = deviceDao.getDevice(deviceId);
            if (event.getResult() == 0) {
                if (device != null) {
                    // The type is captured before it can be overwritten, because the child-device
                    // branch below looks up children by the type the device had before this
                    // change.
                    int oldDeviceType = device.getDeviceType();
                    // Example: modifyDevicePreset sends name "" and type -1, so both checks fail
                    // and the stored name and type stay as they were.
                    if (!deviceName.equals("") && !deviceName.equals(device.getDeviceName())) {
                        device.setDeviceName(deviceName);
                    }
                    if (deviceType != -1 && deviceType != device.getDeviceType()) {
                        device.setDeviceType(deviceType);
                    }
                    // 若要保留房间ID为空  可传入 “”
                    if (roomId != null && !roomId.equals(device.getRoomId())) {
                        device.setRoomId(roomId);
                    }
                    if (irDeviceId != null && !irDeviceId.equals(device.getIrDeviceId())) {
                        device.setIrDeviceId(irDeviceId);
                    }
                    // The preset flag is applied only to lock products and only when isPreSet is 0
                    // or more; the public overloads pass -1, so only modifyDevicePreset changes it
                    // here.
                    if (ProductManager.isBLELockOrWiFiC1Lock(device)) {
                        if (isPreSet >= 0) {
                            device.setIsPreset(isPreSet);
                        }
                    }
                    // Each branch saves the device first and then copies its room id to related
                    // records. Type 11 or appDeviceId 10 spreads the room to the IR child devices
                    // that share its uid and extAddr.
                    if (
                            device.getDeviceType() == 11 ||
                                    device.getAppDeviceId() == 10
                            ) {
                        deviceDao.updateDevice(device);
                        List<Device> irsSunList = deviceDao.getIRSunDeviceByExtAddr(device.getUid(), device.getExtAddr());
                        for (Device device1 : irsSunList) {
                            device1.setRoomId(device.getRoomId());
                            deviceDao.updateDevice(device1);
                        }
                    } else if (oldDeviceType == 30 || oldDeviceType == 67) {
                        // Children are looked up by the old type, and those matched by
                        // isRFSonExcludeRemote keep their own room.
                        deviceDao.updateDevice(device);
                        List<Device> devices = deviceDao.getAlloneOrRfChildDeviceByUid(device.getUid(),
                                oldDeviceType);
                        for (Device childDevice : devices) {
                            if (ProductManager.isRFSonExcludeRemote(childDevice)) {
                                continue;
                            }
                            childDevice.setRoomId(device.getRoomId());
                            deviceDao.updateDevice(childDevice);
                        }
                    } else if (ProductManager.getInstance().isMixPadGGL(device)) {
                        // 房间同步到MixPad精灵的智能遥控器
                        deviceDao.updateDevice(device);
                        // The type-150 device under the same uid gets the room, and so do the
                        // devices returned for it by getMixPadGglIrSunDevice; when none is found,
                        // only an error is logged.
                        Device mediaCenter = DeviceDao.getInstance().getDeviceByUidAndDeviceType(device.getUid(),
                                150);
                        if (mediaCenter != null) {
                            mediaCenter.setRoomId(device.getRoomId());
                            deviceDao.updateDevice(mediaCenter);
                            //继续更新智能遥控器下电器的房间
                            List<Device> mixPadGglIrSunDevice = DeviceDao.getInstance().getMixPadGglIrSunDevice(mediaCenter);
                            for (Device device1 : mixPadGglIrSunDevice) {
                                device1.setRoomId(device.getRoomId());
                                deviceDao.updateDevice(device1);
                            }
                        } else {
                            MyLogger.wlog().e("没有查询到MixPad精灵的智能遥控这个设备，无法更新精灵创建的电器遥控器");
                        }
                    } else if (DeviceUtil.isLinkedDevice(device.getDeviceType())
                            || ProductManager.isSkyRGBW(device)
                            || DeviceUtil.isDistributionBox(device)) {
                        // Linked devices, RGBW lights and distribution boxes pass the room to
                        // every device under the same uid and extAddr.
                        deviceDao.updateDevice(device);
                        // 同一ExtAddr下的子设备同步房间
                        List<Device> sunList = deviceDao.getDevicesByExtAddr(device.getUid(), device.getExtAddr(), true);
                        for (Device sun : sunList) {
                            sun.setRoomId(device.getRoomId());
                            deviceDao.updateDevice(sun);
                        }
                    } else {
                        deviceDao.updateDevice(device);
                    }
                    // Posted after any successful local update so that device views can refresh.
                    ViewEvent.postViewEvent("device");
                }
            } else if (event.getResult() == 26) {//目标设备不存在
                // With no local record, a bare Device holding the saved id and type is built so
                // deleteSingleDevice still has a target; after modifyDevicePreset its type would
                // be -1.
                if (device == null) {
                    device = new Device();
                    device.setDeviceId(deviceId);
                    device.setDeviceType(deviceType);
                }
                DeviceUtil.deleteSingleDevice(mContext, device);
                ViewEvent.postViewEvent("device");
            } else if (!TextUtils.isEmpty(uid) &&
                    event.getResult() == 30) {//从设备不允许操作
                // Removes the device or hub by the event's uid within the current family, and only
                // when that uid is not empty.
                GatewayTool.deleteWifiDeviceOrHub(mContext, FamilyManager.getCurrentFamilyId(), uid);
                ViewEvent.postViewEvent("device");
            }
            // Called for every handled reply, including result codes other than 0, 26 and 30, with
            // the uid taken from the event.
            onModifyDeviceResult(uid, reSerial, event.getResult());
            if (eventDataListener != null) {
                eventDataListener.onResultReturn(event);
            }
        } else {
            MyLogger.commLog().e("onEventMainThread()-Serial not equal.reSerial:" + reSerial + ",serial:" + mSerials);
        }
    }

    /**
     * Modify device info. 修改设备
     *
     * @param uid            设备UID
     * @param deviceName     设备名称
     * @param deviceType     设备类型
     * @param roomId         设备放在该房间ID
     * @param irDeviceId     ir对应设备ID
     * @param deviceId       设备ID
     * @param orderTime          指令执行时间
     */
    public void modify(String userName, String uid, String deviceName, int deviceType,
                       String roomId, String irDeviceId, String deviceId, String orderTime) {
        // Passes isPreSet -1, so the handler never changes the stored preset flag, and sends
        // preset as false.
        modify(userName, uid, deviceName, deviceType, roomId, irDeviceId, deviceId, orderTime, -1, false);
    }

    /**
     * Modify device info. 修改设备
     *
     * @param uid            设备UID
     * @param deviceName     设备名称
     * @param deviceType     设备类型
     * @param roomId         设备放在该房间ID
     * @param irDeviceId     ir对应设备ID
     * @param deviceId       设备ID
     * @param orderTime          指令执行时间
     * @param isPreSet       是否预设
     */
    public void modify(String userName, String uid, String deviceName, int deviceType,
                       String roomId, String irDeviceId, String deviceId, String orderTime, boolean isPreSet) {
        // The boolean becomes the command's preset flag, while the int isPreSet stays -1, so the
        // reply handler leaves the locally stored preset untouched.
        modify(userName, uid, deviceName, deviceType, roomId, irDeviceId, deviceId, orderTime, -1, isPreSet);
    }

    private void modify(String userName, String uid, String deviceName, int deviceType,
                        String roomId, String irDeviceId, String deviceId, String orderTime,
                        int isPreSet, boolean preset) {
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.irDeviceId = irDeviceId;
        this.deviceId = deviceId;
        this.roomId = roomId;
        this.isPreSet = isPreSet;
        // The command is built from the arguments; the fields above are read only by the reply
        // handler.
        RequestCommand requestCommand = CommandFactory.modifyDeviceCmd(mContext, userName, uid, deviceId, deviceName, deviceType,
                roomId, irDeviceId, orderTime, isPreSet, preset);
        doRequestAsync(mContext, this, requestCommand);
    }

    /**
     * called after the modification is executed.
     *
     * @param uid        设备UID
     * @param resultCode 返回结果
     */
    public void onModifyDeviceResult(String uid, long serial, int resultCode) {
    }

    /**
     * Each call creates its own anonymous instance that only logs the result, so no caller gets a
     * callback.
     */
    public static void modifyDevicePreset(String userName, String uid, String deviceId, int isPreSet) {
        ModifyDevice modifyDevice = new ModifyDevice(ViHomeApplication.getContext()) {
            @Override
            public void onModifyDeviceResult(String uid, long serial, int resultCode) {
                super.onModifyDeviceResult(uid, serial, resultCode);
                MyLogger.hlog().d("the modify result is:" + uid + "," + resultCode);

            }
        };
        // Sends name "", type -1 and room null, which the handler treats as unchanged, together
        // with the given isPreSet and the preset flag set to false.
        modifyDevice.modify(userName, uid, "", -1, null, "", deviceId, "", isPreSet, false);
    }
}
