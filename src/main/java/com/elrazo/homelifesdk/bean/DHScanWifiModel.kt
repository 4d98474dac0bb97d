/*
 * Serializable scanned Wi-Fi entry: ssid and bssid are fixed, the other fields are optional and
 * mutable.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class DHScanWifiModel(
    val ssid: String,
    val bssid: String,
    var linkStatus: String? = null,
    var intensity: String? = null,
    var auth: String? = null
) : Serializable
