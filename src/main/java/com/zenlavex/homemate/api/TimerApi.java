package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.data.Cmd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定时接口：添加、修改、删除、启用/暂停设备定时
 */
public class TimerApi extends ZenlavexApi {

    public static void createTimingTask(String userName, String uid, Timing timing, BaseResultListener.DataListener dataListener) {
        sendCommand(Cmd.VIHOME_CMD_AT, timingPayload(userName, uid, timing), withData(dataListener));
    }

    public static void modifyTimingTask(String userName, String uid, Timing timing, BaseResultListener baseResultListener) {
        sendCommand(Cmd.VIHOME_CMD_MT, timingPayload(userName, uid, timing), baseResultListener);
    }

    public static void deleteTimingTask(String userName, String uid, Timing timing, BaseResultListener baseResultListener) {
        sendCommand(Cmd.VIHOME_CMD_DT, timingPayload(userName, uid, timing), baseResultListener);
    }

    /**
     * @param isPause 0启用 1暂停
     */
    public static void activateTimingTask(String userName, String uid, int timingType, String timingId, int isPause, BaseResultListener baseResultListener) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("userName", userName);
            payload.put("uid", uid);
            payload.put("timingType", timingType);
            payload.put("timingId", timingId);
            payload.put("isPause", isPause);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommand(Cmd.VIHOME_CMD_ACT, payload, baseResultListener);
    }

    private static JSONObject timingPayload(String userName, String uid, Timing timing) {
        try {
            JSONObject payload = new JSONObject(Json.get().toJson(timing));
            payload.put("userName", userName);
            payload.put("uid", uid);
            return payload;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
