/*
 * Sends add, modify, delete and pause/resume timing commands, and mirrors confirmed results into
 * the local timing table before calling the caller back. Add, modify and activate share
 * saveTiming, which parses the timing object from a successful reply and inserts it. Delete
 * removes the local row by timingId, and only on success. The caller's listener always runs after
 * the local change, on success and on failure alike.
 */
package com.zenlavex.homemate.api;

import com.zenlavex.homemate.api.listener.BaseResultListener;
import com.zenlavex.homemate.bo.Timing;
import com.zenlavex.homemate.common.lib.parser.Json;
import com.zenlavex.homemate.core.BeanJsonParser;
import com.zenlavex.homemate.dao.TimingDao;
import com.zenlavex.homemate.data.Cmd;
import com.zenlavex.homemate.event.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定时接口：添加、修改、删除、启用/暂停设备定时；服务器确认后本地定时表跟着改
 */
public class TimerApi extends ZenlavexApi {

    /**
     * 添加定时，回调的data为服务器给了timingId的定时
     */
    public static void createTimingTask(String userName, String uid, Timing timing, final BaseResultListener.DataListener dataListener) {
        // dataListener receives the saved timing, or null when the command failed or the reply had
        // no timing object.
        sendCommand(Cmd.VIHOME_CMD_AT, timingPayload(userName, uid, timing), new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                Timing added = saveTiming(baseEvent);
                if (dataListener != null) {
                    dataListener.onResultReturn(baseEvent, added);
                }
            }
        });
    }

    public static void modifyTimingTask(String userName, String uid, Timing timing, BaseResultListener baseResultListener) {
        sendCommand(Cmd.VIHOME_CMD_MT, timingPayload(userName, uid, timing), savingTiming(baseResultListener));
    }

    public static void deleteTimingTask(String userName, String uid, final Timing timing, final BaseResultListener baseResultListener) {
        sendCommand(Cmd.VIHOME_CMD_DT, timingPayload(userName, uid, timing), new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                if (baseEvent.isSuccess()) {
                    // The id comes from the caller's Timing, not from the reply, so it must be the
                    // id stored locally.
                    new TimingDao().delTiming(timing.getTimingId());
                }
                if (baseResultListener != null) {
                    baseResultListener.onResultReturn(baseEvent);
                }
            }
        });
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
        // As with modify, a successful reply that carries a timing object is stored through
        // saveTiming.
        sendCommand(Cmd.VIHOME_CMD_ACT, payload, savingTiming(baseResultListener));
    }

    /**
     * 成功时把服务器返回的定时（payload的timing）存入本地定时表
     */
    private static Timing saveTiming(BaseEvent baseEvent) {
        JSONObject result = baseEvent.getPayloadJson();
        // optJSONObject is checked first, so getJSONObject below finds an object; a missing or
        // non-object timing just returns null.
        if (!baseEvent.isSuccess() || result == null || result.optJSONObject("timing") == null) {
            return null;
        }
        try {
            Timing timing = BeanJsonParser.parseTiming(result.getJSONObject("timing"));
            new TimingDao().insertData(timing);
            return timing;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static BaseResultListener savingTiming(final BaseResultListener baseResultListener) {
        return new BaseResultListener() {
            @Override
            public void onResultReturn(BaseEvent baseEvent) {
                // The parsed timing is discarded here; plain listeners receive only the event.
                saveTiming(baseEvent);
                if (baseResultListener != null) {
                    baseResultListener.onResultReturn(baseEvent);
                }
            }
        };
    }

    private static JSONObject timingPayload(String userName, String uid, Timing timing) {
        try {
            // The payload starts as the timing serialized to JSON. userName and uid are then
            // added, overwriting any fields of the timing with the same names.
            JSONObject payload = new JSONObject(Json.get().toJson(timing));
            payload.put("userName", userName);
            payload.put("uid", uid);
            return payload;
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error an empty payload is returned, and the command is still sent with it.
            return new JSONObject();
        }
    }
}
