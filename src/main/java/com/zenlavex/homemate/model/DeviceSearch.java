/*
 * Switches the host's add-device mode on or off via INP. Both public methods go through send,
 * which puts uid and type and adds the device type list only when one is given. The JSON error and
 * async exception paths are folded into the fail handler, so the listener hears about success and
 * failure alike.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 主机进入（type 1，可带要找的设备类型）或退出（type 0）添加设备的模式（INP，cmd 82），结果交给listener；
 * 搜到的设备入网后由新设备上报（NewDevice）给出
 */
public class DeviceSearch extends BaseRequest {
    /**
     * The uid given at construction, used only for the async exception event; the send methods
     * take their own uid.
     */
    private final String uid;

    public DeviceSearch(Context context, String uid) {
        super(context);
        this.uid = uid;
    }

    public void startDeviceSearch(String uid, List<String> deviceTypes) {
        send(uid, 1, deviceTypes);
    }

    public void stopSearchByApi(String uid) {
        send(uid, 0, null);
    }

    private void send(String uid, int type, List<String> deviceTypes) {
        try {
            JSONObject payload = new JSONObject().put("uid", uid).put("type", type);
            if (deviceTypes != null) {
                // The list becomes a JSON array as is; an empty list is still sent as an empty
                // array.
                payload.put("deviceTypes", new JSONArray(deviceTypes));
            }
            doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_INP, payload));
        } catch (JSONException e) {
            onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_INP, 0, uid, 1));
        }
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_INP, serial, this.uid, result));
    }
}
