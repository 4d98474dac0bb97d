package com.zenlavex.searchgateway.mdns.phone;

import android.content.Context;
import android.net.wifi.WifiManager;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Set;

public class NetUtil {
    protected Object wifiManager;
    protected NetworkInterface wifiNetworkInterface;
    public NetUtil() {
    }
    public NetUtil(Context context) {
    }
    public static Set<InetAddress> getLocalIpAddresses() {
        return null;
    }
    public android.net.wifi.WifiManager getWifiManager() {
        return null;
    }
    public NetworkInterface getWifiNetworkInterface() {
        return wifiNetworkInterface;
    }
}
