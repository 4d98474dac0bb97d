/*
 * Deletes a device through the DD command and clears it from local storage on success. Both public
 * entry points share delete, and whether deviceId is null picks both the payload shape and the
 * later cleanup path. The two fields set there must therefore match the request in flight.
 * Failures and async exceptions only notify the listener and leave local data untouched.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.bo.Device;
import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.dao.DeviceDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.ViewEvent;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.DeviceUtil;
import com.zenlavex.homemate.util.GatewayTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除设备（DD）：Zigbee设备按deviceId删除，WiFi设备或网关按uid删除；成功后删掉本地数据，结果交给listener
 */
public class DeleteDevice extends BaseRequest {
    private String uid;
    private String deviceId;

    public DeleteDevice() {
    }

    public DeleteDevice(Context context) {
        super(context);
    }

    public void deleteWifiDeviceOrGateway(String uid, String userName) {
        // A null deviceId marks this as a WiFi device or gateway delete, so extAddr and deviceType
        // are left out of the payload.
        delete(uid, userName, null, null, -1);
    }

    public void deleteZigbeeDevice(String uid, String userName, String deviceId, String extAddr, int deviceType) {
        delete(uid, userName, deviceId, extAddr, deviceType);
    }

    private void delete(String uid, String userName, String deviceId, String extAddr, int deviceType) {
        this.uid = uid;
        this.deviceId = deviceId;
        JSONObject payload = new JSONObject();
        try {
            payload.put("uid", uid).put("userName", userName);
            if (deviceId != null) {
                payload.put("deviceId", deviceId).put("extAddr", extAddr).put("deviceType", deviceType);
            }
        } catch (JSONException e) {
            // A JSON error is only logged; the request is still sent with whatever fields were
            // added before it.
            MyLogger.commLog().e("delete()-" + e);
        }
        doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_DD, payload));
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        // Null deviceId means the whole uid was removed, so cleanup runs by uid for the current
        // family; otherwise only the single device, if still found locally, is removed.
        if (deviceId == null) {
            GatewayTool.deleteWifiDeviceOrHub(mContext, FamilyManager.getCurrentFamilyId(), uid);
        } else {
            Device device = DeviceDao.getInstance().getDevice(deviceId);
            if (device != null) {
                DeviceUtil.deleteSingleDevice(mContext, device);
            }
        }
        // Device views are told to refresh before the listener hears the result.
        ViewEvent.postViewEvent("device");
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_DD, serial, uid, result));
    }
}
