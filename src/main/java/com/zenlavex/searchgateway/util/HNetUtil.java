/*
 * Static Android helpers that report the phone's connection type and read Wi-Fi details such as
 * its IPv4 address, the access point BSSID, the SSID and broadcast addresses. judgeNetConnect is
 * the central classifier. On API 29 and above it uses the active network's capabilities through
 * the Q29 helpers. Otherwise, or when no internet-capable active network exists, it falls back to
 * the NetworkInfo from getNetworkInfo. Nothing is kept between calls, and each method reads fresh
 * state from system services obtained through the given Context.
 */
package com.zenlavex.searchgateway.util;

import com.sg.ixrebex.AppSettings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * 网络判断辅助类
 */

public class HNetUtil {
    private static final String TAG = "HNetUtil";

    /**
     * Returns the first available network info in this order: the active network (only on API 29
     * or lower), then the Wi-Fi network, then the mobile network. Returns null when the context is
     * null or none of them reports available. Available does not mean connected, so callers still
     * test isConnected.
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        if (context == null) {
            Log.e(TAG, "getNetworkInfo() context == null");
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        int sdk = Build.VERSION.SDK_INT;

        if (sdk <= Build.VERSION_CODES.Q) {
            networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                networkInfo = null;
            }
        }
        if (networkInfo == null) {
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);// wifi
            if (networkInfo == null || (false == networkInfo.isAvailable())) {
                networkInfo = null;
            }
        }
        if (networkInfo == null) {
            networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);// net
            if (networkInfo == null || (false == networkInfo.isAvailable())) {
                networkInfo = null;
            }
        }
        Log.i(TAG, "networkInfo == " + networkInfo);
        return networkInfo;
    }


    public static String getPhoneIpv4(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = String.format(Locale.ENGLISH, "%d.%d.%d.%d",
                (ipAddress & 0xff),
                (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff),
                (ipAddress >> 24 & 0xff));
        return ip;
    }


    /**
     * 获取MAC地址
     */
    public static String getWifiMAC(Context context) {
        String bssid = null;

        WifiManager wifiManager = null;
        if (context != null) {
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }

        if (wifiManager == null) {
            return null;
        }

        WifiInfo currentWifi = wifiManager.getConnectionInfo();
        if (currentWifi != null) {
            bssid = currentWifi.getBSSID();
        }
        return bssid;
    }

    public static String getBroadcastIp(Context context) {
        if (!Boolean.parseBoolean(AppSettings.get("hub.udp.interfaces"))) {
            return null;
        }

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi.getDhcpInfo();
        if (dhcp == null) {
            HLogUtil.w(TAG, "getBroadcastIp()-dhcp is null.");
            return null;
        }

        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        // Byte k takes bits 8k to 8k+7, so the lowest byte becomes the first octet, matching how
        // the DHCP fields are packed.
        for (int k = 0; k < 4; k++)
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);

        String ip;
        try {
            InetAddress inetAdd = InetAddress.getByAddress(quads);
            ip = inetAdd.getHostAddress();
        } catch (Exception e) {
            // Falls back to the limited broadcast address when the address cannot be built.
            ip = "255.255.255.255";
            e.printStackTrace();
        }

        return ip;
    }

    /**
     * Collects the broadcast address of every non-loopback IPv4 interface address on the device
     * and skips entries whose broadcast is null. The list is not de-duplicated. If enumeration
     * throws, the method returns whatever was collected so far, which may be an empty list.
     */
    public static List<String> getClientAddresses() {
        List<String> ipaddresses = new ArrayList<>();
        if (!Boolean.parseBoolean(AppSettings.get("hub.udp.interfaces"))) {
            return ipaddresses;
        }
        try {
            Enumeration<NetworkInterface> nifaces = NetworkInterface.getNetworkInterfaces();
            if (nifaces != null) {
                while (nifaces.hasMoreElements()) {
                    NetworkInterface iface = nifaces.nextElement();
                    List<InterfaceAddress> addresses = iface.getInterfaceAddresses();
                    for (InterfaceAddress address : addresses) {
                        InetAddress inetAddress = address.getAddress();
                        if (inetAddress == null) continue;
                        if (!(inetAddress instanceof Inet4Address)) continue;
                        if (inetAddress.isLoopbackAddress()) continue;
                        InetAddress broadAddress = address.getBroadcast();
                        if (broadAddress == null) continue;
                        ipaddresses.add(broadAddress.getHostAddress());
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ipaddresses;
    }

    /**
     * Returns the SSID with surrounding quotes stripped, or null when the context, the WifiManager
     * or the connection info is missing; an empty SSID is returned unchanged.
     */
    public static String getWifiSSID(Context context) {
        String ssid = null;

        WifiManager wifiManager = null;
        if (context != null) {
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);//获得wifiManager实例
        }

        if (wifiManager == null) {
            return null;
        }

        WifiInfo currentWifi = wifiManager.getConnectionInfo();
        if (currentWifi != null) {
            ssid = currentWifi.getSSID();
            if (!TextUtils.isEmpty(ssid)) {
                ssid = removeDoubleQuotes(ssid);
            }
        }
        return ssid;
    }

    /**
     * Strips one pair of quotes only when the string is longer than one character and both starts
     * and ends with a quote, so a quoted Home becomes Home. A lone quote character is returned
     * unchanged, and null gives null.
     */
    public static String removeDoubleQuotes(String string) {
        if (string == null) return null;
        int length = string.length();
        if ((length > 1) && (string.charAt(0) == '"') && (string.charAt(length - 1) == '"')) {
            return string.substring(1, length - 1);
        }
        return string;
    }

    /**
     * 判断手机wifi是否连接局域网
     *
     * @return True:连接，False：没连
     */
    public static boolean isWifi(Context context) {
        // True only for code 1; a mobile network, another transport or no network all give false.
        int type = judgeNetConnect(context);
        return type == 1;
    }

    /**
     * 判断当前网络的接入方式。
     *
     * @return 1表示wifi；2表示移动网络；0表示无网络。
     */
    public static int judgeNetConnect(Context context) {
        // A null context gives 0 before any system service is touched.
        if (context == null) {
            return 0;
        }
        int sdk = Build.VERSION.SDK_INT;
        // The capability path is taken only when an active internet-capable network exists;
        // otherwise, even on API 29 and above, the NetworkInfo path decides.
        if (sdk >= Build.VERSION_CODES.Q && isConnectedQ29(context)) {
            // Any transport other than Wi-Fi, such as cellular or ethernet, is reported as 2.
            if (isWifiQ29(context)) {
                return 1;
            } else {
                return 2;
            }
        } else {
            NetworkInfo networkInfo = getNetworkInfo(context);
            if (networkInfo == null) {
                return 0;
            }
            // getNetworkInfo already discards unavailable entries, so the deciding test is whether
            // the network is connected; any connected type other than TYPE_WIFI gives 2.
            if (!networkInfo.isAvailable()) {
                return 0;
            } else {
                if (networkInfo.isConnected()) {
                    int mType = networkInfo.getType();
                    if (mType == ConnectivityManager.TYPE_WIFI) {
                        return 1;
                    } else {
                        return 2;
                    }
                } else {
                    return 0;
                }
            }
        }

    }

    /**
     * API29 是否有网络
     */
    public static boolean isConnectedQ29(Context context) {
        // True only when an active network exists and its capabilities include INTERNET. It is
        // always false below API 23 (M), where getActiveNetwork does not exist.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null) {
                    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
            }
        }
        return false;
    }


    /**
     * API29 是否是有线以太网
     */
    public static boolean isEthernetQ29(Context context) {
        // Same active-network lookup as isConnectedQ29 but tests for the ethernet transport; false
        // when there is no active network or no capabilities.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null) {
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                }
            }
        }
        return false;
    }


    /**
     * API29 移动网络
     */
    public static boolean isMobile29(Context context) {
        // Same lookup, testing for the cellular transport; false without an active network or
        // capabilities.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null) {
                    result = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                }
            }
        }
        return result;
    }

    /**
     * API29 是否是wifi
     */
    public static boolean isWifiQ29(Context context) {
        // Same lookup, testing for the Wi-Fi transport; judgeNetConnect calls it only after
        // isConnectedQ29 has returned true.
        boolean result = false;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        result = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                    }
                }
            }
        return result;
    }

}
