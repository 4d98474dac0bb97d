/*
 * Handles new-device reports in two halves. The static processReport parses the report, stores the
 * device and any camera info, then posts a NewDeviceEvent on the default EventBus. Instances that
 * called acceptNewDevice are registered there and relay the event to their listener on the main
 * thread. stopAcceptNewDevice undoes this, and both calls check registration first, so repeating
 * them is harmless.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.api.listener.OnNewDeviceListener;
import com.zenlavex.homemate.bo.CameraInfo;
import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.BeanJsonParser;
import com.zenlavex.homemate.dao.CameraInfoDao;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.event.NewDeviceEvent;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 新设备入网上报（ND，cmd 37）：上报的设备（摄像头带cameraInfo）先存入本地，再在主线程通知接收报告的监听
 */
public class NewDevice {
    protected OnNewDeviceListener onNewDeviceListener;

    public void setOnNewDeviceListener(OnNewDeviceListener onNewDeviceListener) {
        this.onNewDeviceListener = onNewDeviceListener;
    }

    public void acceptNewDevice(Context context) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void stopAcceptNewDevice() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void onEventMainThread(NewDeviceEvent event) {
        // Without a listener the event is dropped; device and camera are each reported only when
        // present, so one event can trigger both callbacks.
        if (onNewDeviceListener == null) {
            return;
        }
        if (event.getDevice() != null) {
            onNewDeviceListener.onNewDevice(event.getDevice());
        }
        if (event.getCameraInfo() != null) {
            onNewDeviceListener.onNewCamera(event.getCameraInfo());
        }
    }

    /**
     * 收到新设备上报：{"uid":网关,"device":{...},"cameraInfo":{...}}
     */
    public static void processReport(JSONObject json) {
        String uid = json.optString("uid");
        try {
            JSONObject deviceJson = json.optJSONObject("device");
            // Both parts are optional; a missing part stays null and is neither stored nor
            // reported.
            Device device = deviceJson == null ? null : BeanJsonParser.parseDevice(uid, deviceJson);
            if (device != null) {
                DeviceDao.getInstance().insertData(device);
            }
            JSONObject cameraJson = json.optJSONObject("cameraInfo");
            CameraInfo cameraInfo = cameraJson == null ? null : BeanJsonParser.parseCameraInfo(uid, cameraJson);
            if (cameraInfo != null) {
                new CameraInfoDao().insertData(cameraInfo);
            }
            // Posted after the local inserts, even when both parts are null.
            EventBus.getDefault().post(new NewDeviceEvent(uid, json.optLong("serial"), device, null, cameraInfo, null));
        } catch (JSONException e) {
            MyLogger.kLog().e("new device report:" + e);
        }
    }
}
