// Stand-in for the Lechange SDK's talk channel (LCOpenSDK_Talk): one talk at a time with an online camera.
package com.lechange.opensdk.media;

import android.os.Handler;
import android.os.Looper;

import com.lechange.opensdk.LCDevices;
import com.lechange.opensdk.listener.LCOpenSDK_TalkerListener;

public class LCOpenSDK_Talk {

    private static volatile LCOpenSDK_TalkerListener listener;
    private static volatile LCDevices.Camera talking;

    public static void setListener(LCOpenSDK_TalkerListener talkerListener) {
        listener = talkerListener;
    }

    /** Opens the talk: result "4" when the camera is online and the token set, "-1000" (type 99) otherwise. */
    public static int playTalk(LCOpenSDK_ParamTalk param) {
        LCDevices.Camera camera = LCDevices.get(param.deviceId);
        boolean ok = camera != null && camera.isOnline() && param.accessToken != null && !param.accessToken.isEmpty();
        talking = ok ? camera : null;
        LCOpenSDK_TalkerListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() -> current.onTalkResult(ok ? "4" : "-1000", ok ? 0 : 99));
        }
        return ok ? 0 : -1;
    }

    public static int stopTalk() {
        int result = talking == null ? -1 : 0;
        talking = null;
        return result;
    }
}
