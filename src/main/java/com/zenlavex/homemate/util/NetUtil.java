package com.zenlavex.homemate.util;

import android.content.Context;

public class NetUtil {
    public static Object getNetStateStr(int i0) {
        return null;
    }
    public static boolean isLocalLan(Context context, String s1) {
        return false;
    }
    public static boolean isNetworkEnable(Context context) {
        return false;
    }
    public static boolean isWifiDeviceAP(Context context) {
        return false;
    }
    public static boolean isWifiOrEthernet(Context context) {
        return false;
    }
    public static int judgeNet(Context context) {
        return 0;
    }
    public static int judgeNetConnect(Context context) {
        return 0;
    }
}
