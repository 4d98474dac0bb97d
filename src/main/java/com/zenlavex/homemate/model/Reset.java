/*
 * Sends a reset for one uid with the user name and device type. On success it deletes that device
 * or hub from the current family's local data, posts a "device" view event so views can refresh,
 * and then passes the event to eventDataListener. Failures and async exceptions only reach the
 * listener.
 */
package com.zenlavex.homemate.model;

import android.content.Context;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.core.CommandFactory;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;
import com.zenlavex.homemate.event.ViewEvent;
import com.zenlavex.homemate.model.family.FamilyManager;
import com.zenlavex.homemate.util.GatewayTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置设备或网关：成功后设备离开家庭，本地删掉该uid的数据，结果交给listener
 */
public class Reset extends BaseRequest {
    /**
     * Set by startReset so the success handler knows which device to delete; a second call before
     * the reply replaces it.
     */
    private String uid;

    public Reset() {
    }

    public Reset(Context context) {
        super(context);
    }

    public void startReset(String uid, String userName, int deviceType) {
        this.uid = uid;
        JSONObject payload = new JSONObject();
        try {
            payload.put("uid", uid).put("userName", userName).put("deviceType", deviceType);
        } catch (JSONException e) {
            // A JSON error is only logged; the request is still sent with whichever fields were
            // put.
            MyLogger.commLog().e("startReset()-" + e);
        }
        doRequestAsync(mContext, this, CommandFactory.create(Cmd.VIHOME_CMD_DEVICE_RESET, payload));
    }

    @Override
    protected void onMainThreadSuccessResult(BaseEvent event) {
        GatewayTool.deleteWifiDeviceOrHub(mContext, FamilyManager.getCurrentFamilyId(), uid);
        ViewEvent.postViewEvent("device");
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }

    @Override
    protected void onMainThreadFailResult(BaseEvent event) {
        if (eventDataListener != null) eventDataListener.onResultReturn(event);
    }

    @Override
    protected void onAsyncException(String uid, long serial, int result) {
        // Builds a failure event from the exception's own uid, serial and result.
        onMainThreadFailResult(new BaseEvent(Cmd.VIHOME_CMD_DEVICE_RESET, serial, uid, result));
    }
}
