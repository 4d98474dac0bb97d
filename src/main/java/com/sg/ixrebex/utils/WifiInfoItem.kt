/*
 * Holds one scanned Wi-Fi network, and its natural ordering sorts networks by signal level,
 * strongest first.
 */
package com.sg.ixrebex.utils

class WifiInfoItem : Comparable<WifiInfoItem> {
    var name: String? = null
    var is5G = false
    var wifiSign = 0

    /**
     * 是否加密
     */
    var isEncryption = false
    var mac: String? = null

    /**
     * Levels 3 and 1 give -1, and equal levels give 0.
     */
    override fun compareTo(another: WifiInfoItem): Int {
        return if (wifiSign > another.wifiSign) {
            -1
        } else {
            if (wifiSign < another.wifiSign) 1 else 0
        }
    }
}
