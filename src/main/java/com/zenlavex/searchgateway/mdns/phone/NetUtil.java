/*
 * Finds the phone's own addresses: a static scan collects them from every network interface, and
 * an instance method maps the Wi-Fi IP reported by WifiManager back to its interface.
 */
package com.zenlavex.searchgateway.mdns.phone;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 本机的IP地址和Wi-Fi网络接口
 */
public class NetUtil {
    /**
     * May be null when the Wi-Fi service is unavailable; getWifiNetworkInterface checks for this.
     */
    private final WifiManager wifiManager;

    public NetUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    public static Set<InetAddress> getLocalIpAddresses() {
        Set<InetAddress> addresses = new HashSet<>();
        try {
            // A null enumeration makes Collections.list throw NullPointerException, which is
            // caught below together with SocketException; the set then keeps whatever was
            // collected, possibly nothing.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                addresses.addAll(Collections.list(networkInterface.getInetAddresses()));
            }
        } catch (SocketException | NullPointerException e) {
            // 没有网络接口
        }
        return addresses;
    }

    /**
     * Wi-Fi所在的网络接口：带有Wi-Fi IP地址的接口
     */
    public NetworkInterface getWifiNetworkInterface() {
        if (wifiManager == null || wifiManager.getConnectionInfo() == null) {
            return null;
        }
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        // getIpAddress packs the IPv4 address lowest byte first, so the bytes are taken from low
        // to high to get network order; 0x0100A8C0, for example, becomes 192.168.0.1.
        byte[] bytes = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        try {
            // An address with no interface gives null, and any failure in the lookup is also
            // turned into null.
            return NetworkInterface.getByInetAddress(InetAddress.getByAddress(bytes));
        } catch (Exception e) {
            return null;
        }
    }
}
