/*
 * Wraps WifiManager to read the connected SSID and whether Wi-Fi is on, and turns scan results
 * into SSID names ordered by signal. sortWifi builds a WifiInfoItem for each network it keeps,
 * sorts them by their compareTo, and writes their names into the caller's list.
 */
package com.sg.ixrebex.utils

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.text.TextUtils
import android.util.Log
import java.util.regex.Pattern

object WifiUtil {
    /**
     * Returns the connected SSID with its quotes removed, so "Home" becomes Home. With a non-null
     * target, the name is returned only on an exact match; otherwise the result is null.
     */
    fun wifiSSid(context: Context, targetSSID: String?): String? {
        val mWifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val mWifiInfo = mWifiManager.connectionInfo
        if (TextUtils.isEmpty(mWifiInfo.ssid)) {
            return null
        }
        val name = mWifiInfo.ssid.replace("\"", "")
        if (targetSSID == null || name == targetSSID) {
            return name
        }
        return null
    }

    fun isWifiEnable(context: Context): Boolean {
        val mWifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return mWifiManager.isWifiEnabled
    }

    /**
     * Skips blank, repeated and CJK-named SSIDs and anything outside 2.4 GHz. The list the caller
     * passes in is cleared before the sorted names are written, so its earlier contents are lost.
     */
    fun sortWifi(lists: MutableList<String>, mWifiList: List<ScanResult>) {
        val tempList = mutableListOf<String>()
        val itemList = mutableListOf<WifiInfoItem>()
        for (i in mWifiList.indices) {
            val sr = mWifiList[i]
            val capabilities = sr.capabilities
            var encryption = false
            if (capabilities.contains("WPA") || capabilities.contains("wpa") || capabilities.contains(
                    "WEP"
                ) || capabilities.contains("wep")
            ) { //是加密的
                encryption = true
            }
            val item = WifiInfoItem()
            if (TextUtils.isEmpty(sr.SSID)) {
                continue
            }
            // tempList only gains names that passed the band check, so duplicates are judged among
            // kept networks.
            if (tempList.contains(sr.SSID)) {
                continue
            }
            val m = Pattern.compile("[\u4e00-\u9fa5]").matcher(sr.SSID)
            if (m.find()) {
                continue
            }
            Log.e("TAG", sr.SSID + "、" + sr.frequency)
            // only 2.4 GHz networks are kept
            if (2401 <= sr.frequency && sr.frequency < 2500) {
                lists.add(sr.SSID)
                item.name = sr.SSID
                // This maps the RSSI onto levels 0 to 3, and only this level drives the sort.
                item.wifiSign = WifiManager.calculateSignalLevel(sr.level, 4)
                item.isEncryption = encryption
                item.mac = sr.BSSID
                itemList.add(item)
                tempList.add(item.name?:"")
            }
        }
        // Because the list sort is stable, networks with equal levels keep their scan order.
        itemList.sort()
        lists.clear()
        itemList.forEach {wifiInfoItem ->
            if (!wifiInfoItem.name.isNullOrEmpty()) {
                lists.add(wifiInfoItem.name!!)
            }
        }
    }
}
