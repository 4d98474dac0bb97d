/*
 * Sorts the active connection into three kinds (none, Wi-Fi or Ethernet, and mobile) through
 * ConnectivityManager. The remaining methods all rest on that single check: a text label, whether
 * any network is up, whether the phone is on a device hotspot, and whether a gateway's LAN IP has
 * been cached.
 */
package com.zenlavex.homemate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.zenlavex.homemate.sharedPreferences.HostCache;

/**
 * 当前网络：0无网络，1 Wi-Fi或有线，2移动网络
 */
public class NetUtil {
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;

    public static int judgeNetConnect(Context context) {
        if (context == null) {
            return NET_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and a missing active network are both reported as no
        // network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        int type = info.getType();
        // Any other connected type, mobile data or VPN for example, is reported as mobile.
        return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET ? NET_WIFI : NET_MOBILE;
    }

    public static int judgeNet(Context context) {
        return judgeNetConnect(context);
    }

    public static String getNetStateStr(int netState) {
        switch (netState) {
            case NET_WIFI:
                return "wifi";
            case NET_MOBILE:
                return "mobile";
            default:
                // Unknown codes also map to "none".
                return "none";
        }
    }

    public static boolean isNetworkEnable(Context context) {
        return judgeNetConnect(context) != NET_NONE;
    }

    public static boolean isWifiOrEthernet(Context context) {
        return judgeNetConnect(context) == NET_WIFI;
    }

    /**
     * 手机连着设备自己的热点（设备AP）
     */
    public static boolean isWifiDeviceAP(Context context) {
        if (!isWifiOrEthernet(context)) {
            return false;
        }
        // WifiUtil supplies the SSID with its surrounding quotes removed; it is lowercased in the
        // default locale and then matched against a fixed lowercase prefix.
        String ssid = WifiUtil.getWifiSSID(context);
        return ssid != null && ssid.toLowerCase().startsWith("homemate");
    }

    /**
     * 网关在手机所在的局域网里（搜到过它的IP）
     */
    public static boolean isLocalLan(Context context, String uid) {
        // Both conditions are needed: a Wi-Fi or Ethernet link, and a non-empty gateway IP cached
        // by HostCache for this uid. A cached IP alone is not enough.
        return isWifiOrEthernet(context) && !TextUtils.isEmpty(HostCache.getGatewayIp(context, uid));
    }
}
