/*
 * Writes cmd and a fresh serial into the caller's JSONObject, changing it in place, then wraps it
 * in an ApCommand. A failed put is only logged, and the command is still returned.
 */
package com.zenlavex.homemate.ap;

import com.zenlavex.homemate.common.lib.log.MyLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成发往AP模式设备的命令：json里带上命令号和序列号
 */
public class ApCmdManager {
    private static long sLastSerial;

    public static ApCommand<BaseApResult> getCommand(JSONObject jSONObject, int cmd) {
        long serial = nextSerial();
        try {
            jSONObject.put("cmd", cmd);
            jSONObject.put("serial", serial);
        } catch (JSONException e) {
            MyLogger.kLog().e(e);
        }
        return new ApCommand<>(cmd, serial, jSONObject);
    }

    private static synchronized long nextSerial() {
        long now = System.currentTimeMillis() % 1000000000L;
        // A clock reading that is not ahead of the last serial takes last plus one. For example,
        // last 500 and now 500 give 501, then 502 on the next call.
        sLastSerial = now > sLastSerial ? now : sLastSerial + 1;
        return sLastSerial;
    }
}
