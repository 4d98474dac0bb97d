/*
 * Sends an add-device (AD) command and turns the reply into a stored Device. Each start method
 * only chooses which keys go into the payload; add builds the JSON and hands it to doRequestAsync.
 * On success the background step parses and inserts the device, then the main-thread step reports
 * it through onAddDeviceResult and the listener. Failed replies and send failures report a null
 * device.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.BeanJsonParser;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.AddDeviceEvent;
import com.zenlavex.homemate.event.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加设备（AD）：服务器返回新设备的数据，存入本地设备表，结果在onAddDeviceResult和listener返回
 */
public class AddDevice extends BaseRequest {
    /**
     * Passed from the background success step to the main-thread success step; reset to null on
     * each success.
     */
    private Device device;

    public AddDevice() {
    }

    public AddDevice(Context context) {
        super(context);
    }

    /**
     * Hook given count 1 when a device came back and 0 otherwise; the time argument receives the
     * event serial.
     */
    public void onAddDeviceResult(String uid, long time, int result, int count) {
    }

    /**
     * 普通添加：deviceId为挂靠的主设备
     */
    public void startAddDevice(String uid, String userName, String deviceName, int deviceType, String roomId, String irDeviceId, String deviceId) {
        // Pairs are listed name first, then value, and each becomes one payload key beside uid.
        add(uid, "userName", userName, "deviceName", deviceName, "deviceType", deviceType, "roomId", roomId, "irDeviceId", irDeviceId);
    }

    /**
     * 按Allone设备添加（如电视、空调遥控器）：挂在主设备（deviceId）的uid下，company为品牌方
     */
    public void startAddAlloneDevice(String uid, String userName, String deviceName, int deviceType, String roomId, String irDeviceId, String deviceId, String company) {
        add(uid, "userName", userName, "deviceName", deviceName, "deviceType", deviceType, "roomId", roomId, "irDeviceId", irDeviceId,
                "company", company);
    }

    /**
     * Adds appDeviceId, company, model and index to the basic fields.
     */
    public void startAddIrSonDevice(String uid, String userName, int deviceType, String deviceName, int appDeviceId, String roomId,
                                    String irDeviceId, String company, String model, int index) {
        add(uid, "userName", userName, "deviceType", deviceType, "deviceName", deviceName, "appDeviceId", appDeviceId, "roomId", roomId,
                "irDeviceId", irDeviceId, "company", company, "model", model, "index", index);
    }

    /**
     * Same keys as startAddIrSonDevice plus brand and remark.
     */
    public void startAddMpGglSonDevice(String uid, String userName, int deviceType, String deviceName, int appDeviceId, String roomId,
                                       String irDeviceId, String company, String model, String brand, String remark, int index) {
        add(uid, "userName", userName, "deviceType", deviceType, "deviceName", deviceName, "appDeviceId", appDeviceId, "roomId", roomId,
                "irDeviceId", irDeviceId, "company", company, "model", model, "brand", brand, "remark", remark, "index", index);
    }

    /**
     * Same keys as startAddIrSonDevice without index.
     */
    public void startAddRfSonDevice(String uid, String userName, int deviceType, String deviceName, int appDeviceId, String roomId,
                                    String irDeviceId, String company, String model) {
        add(uid, "userName", userName, "deviceType", deviceType, "deviceName", deviceName, "appDeviceId", appDeviceId, "roomId", roomId,
                "irDeviceId", irDeviceId, "company", company, "model", model);
    }

    /**
     * keysAndValues must alternate a String key and its value. An odd length throws
     * ArrayIndexOutOfBoundsException on the last key, and a key that is not a String throws
     * ClassCastException.
     */
    private void add(String uid, Object... keysAndValues) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("uid", uid);
            // Steps two at a time: for ("userName","u1","deviceType",2) the payload gets
            // userName=u1 and deviceType=2 beside uid.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                payload.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // A JSON error is only logged; the command is still sent with the keys added before
            // the failure.
            MyLogger.commLog().e("add()-" + e);
        }
        // Passes this as the request, so BaseRequest records the serial and routes the reply back
        // here.
        doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_AD, payload));
    }

    /**
     * 返回的json即新设备，先存入本地
     */
    @Override
    protected void onBackgroundThreadSuccessResult(BaseEvent event) {
        // Cleared first, so a parse failure leaves null and the result reports count 0.
        device = null;
        try {
            device = BeanJsonParser.parseDeviceFromJson(event.getUid(), event.getPayloadJson());
            // Reached only when parsing succeeded, since a JSONException skips this line.
            DeviceDao.getInstance().insertData(device);
        } catch (JSONException e) {
            MyLogger.commLog().e("onBackgroundThreadSuccessResult()-" + e);
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        result(event, device);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        // Failed replies carry no device.
        result(event, null);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // No reply exists when sending fails, so a BaseEvent is built from the AD command, serial,
        // uid and failure result; its payload is null.
        result(new BaseEvent(Cmd.VIHOME_CMD_AD, serial, uid, result), null);
    }

    private void result(BaseEvent event, Device device) {
        // For example, a successful reply whose JSON could not be parsed reports result 0 with
        // count 0.
        onAddDeviceResult(event.getUid(), event.getSerial(), event.getResult(), device == null ? 0 : 1);
        // The listener is optional; without one only onAddDeviceResult runs.
        if (eventDataListener != null) {
            AddDeviceEvent addDeviceEvent = new AddDeviceEvent();
            // setResponse copies cmd, serial, uid, result and payload before the device is
            // attached.
            addDeviceEvent.setResponse(event);
            addDeviceEvent.setDevice(device);
            eventDataListener.onResultReturn(addDeviceEvent);
        }
    }
}
