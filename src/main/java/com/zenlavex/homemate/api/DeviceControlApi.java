/*
 * Builds an infrared emit-or-learn payload for the current user and sends it as a device-control
 * command through ZenlavexApi.sendCommand.
 */
package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.data.Cmd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备控制接口
 */
public class DeviceControlApi extends ZenlavexApi {

    /**
     * 小方（allone）发射红外码
     *
     * @param freq      载波频率
     * @param pluseNum  脉冲个数
     * @param pluseData 以逗号分隔的脉冲
     * @param learn     是否学习
     */
    public static void allOneControl(String uid, String deviceId, int freq, int pluseNum, String pluseData, boolean learn, BaseResultListener baseResultListener) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("uid", uid);
            payload.put("userName", getUserName());
            payload.put("deviceId", deviceId);
            // learn picks the order string: true asks the device to learn a code, false asks it to
            // emit the given pulses.
            payload.put("order", learn ? "ir learn" : "ir control");
            payload.put("freq", freq);
            payload.put("pluseNum", pluseNum);
            payload.put("pluseData", pluseData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommand(Cmd.VIHOME_CMD_DC, payload, baseResultListener);
    }
}
