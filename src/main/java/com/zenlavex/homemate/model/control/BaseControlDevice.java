/*
 * Sends a device control command built from up to five integer values, an order string, port,
 * type, delay and a quality-of-service flag. The two public overloads fill defaults and forward to
 * one private builder, which also remembers uid and deviceId so the result hook can name the
 * device. Every reply, failure or send exception funnels through onResult to the hook and then the
 * listener.
 */
package com.zenlavex.homemate.model.control;

import android.content.Context;
import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.RequestCommand;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.model.BaseRequest;
import com.zenlavex.homemate.model.base.RequestConfig;
import com.zenlavex.homemate.socket.MinaSocket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备控制（cmd 16）：本地连着设备所在的网关时发给网关，否则发给服务器；结果回给onControlDeviceResult和监听
 */
public class BaseControlDevice extends BaseRequest {
    protected BaseResultListener eventDataListener;
    /**
     * Uid and deviceId of the most recent send; a reused instance reports the later device for
     * every pending result.
     */
    private String uid;
    private String deviceId;

    public BaseControlDevice() {
    }
    public BaseControlDevice(Context context) {
        super(context);
    }
    public void onControlDeviceResult(String uid, String deviceId, int result) {
    }
    public void setEventDataListener(BaseResultListener baseResultListener) {
        this.eventDataListener = baseResultListener;
    }
    public void startControlDevice(String s0, String s1, String s2, String s3, int i4, int i5, int i6, int i7, int i8, boolean b9, int i10, int i11) {
        // Maps to familyId=s0, uid=s1, deviceId=s2, order=s3, value1..value4=i4..i7, delayTime=i8,
        // qualityOfService=b9, with port, type and value5 set to 0.
        startControlDevice(s0, s1, s2, 0, 0, s3, i4, i5, i6, i7, 0, i8, b9);
    }
    public void startControlDevice(String s0, String s1, String s2, int i3, int i4, String s5, int i6, int i7, int i8, int i9, int i10, boolean b11, int i12, int i13) {
        // Maps to familyId=s0, uid=s1, deviceId=s2, port=i3, type=i4, order=s5,
        // value1..value5=i6..i10, qualityOfService=b11, with delayTime 0.
        startControlDevice(s0, s1, s2, i3, i4, s5, i6, i7, i8, i9, i10, 0, b11);
    }

    private void startControlDevice(String familyId, String uid, String deviceId, int port, int type, String order,
                                    int value1, int value2, int value3, int value4, int value5, int delayTime, boolean qualityOfService) {
        this.uid = uid;
        this.deviceId = deviceId;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("familyId", familyId);
            jsonObject.put("uid", uid);
            jsonObject.put("deviceId", deviceId);
            jsonObject.put("port", port);
            jsonObject.put("type", type);
            jsonObject.put("order", order);
            jsonObject.put("value1", value1);
            jsonObject.put("value2", value2);
            jsonObject.put("value3", value3);
            jsonObject.put("value4", value4);
            jsonObject.put("value5", value5);
            jsonObject.put("delayTime", delayTime);
            // The flag is sent as an integer, 1 for true and 0 for false.
            jsonObject.put("qualityOfService", qualityOfService ? 1 : 0);
        } catch (JSONException ignored) {
        }
        RequestConfig requestConfig = MinaSocket.getInstance().isGatewayConnected(uid)
                ? RequestConfig.getOnlyLocalConfig() : RequestConfig.getOnlyRemoteConfig();
        doRequestAsync(mContext, this, new RequestCommand(16, jsonObject, requestConfig, uid));
    }

    private void onResult(BaseEvent event) {
        // The hook receives the stored ids, not values from the event, then the listener gets the
        // event itself.
        onControlDeviceResult(uid, deviceId, event.getResult());
        if (eventDataListener != null) {
            eventDataListener.onResultReturn(event);
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        onResult(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        onResult(event);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        onResult(new BaseEvent(16, serial, uid, result));
    }
}
