/*
 * Tells the phone's own IPv4 address on the LAN: the Wi-Fi address when Wi-Fi has one, else the
 * first address of a network interface that is up and not loopback.
 */
package com.elrazo.homelifesdk.util

import android.content.Context
import android.net.wifi.WifiManager
import java.net.Inet4Address
import java.net.NetworkInterface

object NetWorkHelper {

    /**
     * Returns null when the phone has no such address.
     */
    @JvmStatic
    fun getIPAddress(context: Context?): String? {
        val wifiManager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as WifiManager?
        val ip = wifiManager?.connectionInfo?.ipAddress ?: 0
        if (ip != 0) {
            return "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"
        }
        return try {
            NetworkInterface.getNetworkInterfaces()?.toList()
                ?.filter { it.isUp && !it.isLoopback }
                ?.flatMap { it.inetAddresses.toList() }
                ?.firstOrNull { it is Inet4Address }?.hostAddress
        } catch (e: Exception) {
            null
        }
    }
}
