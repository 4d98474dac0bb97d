/*
 * Joins the phone to a Wi-Fi network by SSID and password through WifiManager, and leaves it
 * again; the outcome of a join comes back through OnWifiConnectResult.
 */
package com.sg.elvoza

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager

class WifiConnectorUtil(context: Context) {

    interface OnWifiConnectResult {
        fun onSuccess()
        fun onFailed()
    }

    private val wifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * An empty password joins an open network. Success means the system took the network and
     * switched to it.
     */
    fun connect(ssid: String, pwd: String, callback: OnWifiConnectResult) {
        if (!wifiManager.isWifiEnabled) {
            wifiManager.isWifiEnabled = true
        }
        val config = WifiConfiguration()
        config.SSID = "\"$ssid\""
        if (pwd.isEmpty()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        } else {
            config.preSharedKey = "\"$pwd\""
        }
        val netId = wifiManager.addNetwork(config)
        if (netId != -1 && wifiManager.enableNetwork(netId, true)) {
            callback.onSuccess()
        } else {
            callback.onFailed()
        }
    }

    fun disconnect() {
        wifiManager.disconnect()
    }
}
