/*
 * Sends a Wi-Fi SSID and password to a device over HTTP GET and then polls until the device is
 * online. A failed request is logged, reported under code 1011002 and passed to the callback's
 * onError, with no polling. A successful request waits 30 seconds, then calls
 * HLDeviceManager.checkSuporOnLine up to three times. The result is delivered on the main
 * dispatcher.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.network.Api
import com.elrazo.homelifesdk.util.LogReportManager
import com.elrazo.homelifesdk.util.TraceInfoHelper
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ConfigSuporWifiStartTask(
    private val wifiSsid: String,
    private val wifiPwd: String?,
    private val callBack: IHLResultCallback<Any>
) {

    suspend fun run() {

        var conn: HttpURLConnection? = null
        var reader: BufferedReader? = null
        var line: String? = null
        var errorMsg = ""
        var isSuccess = true

        // Hands the Wi-Fi credentials to the device through its own access point
        val url = URL("${Api.SuporConfigApi}?ssid=${encodeQueryValue(wifiSsid)}&password=${encodeQueryValue(wifiPwd.orEmpty())}")

        // Connection and read failures are caught here, including the 5-second connect and read
        // timeouts, so they become an error result rather than an exception.
        runCatching {
            conn = url.openConnection() as HttpURLConnection
            conn?.requestMethod = "GET"
            conn?.useCaches = false
            conn?.connectTimeout = 5000
            conn?.readTimeout = 5000
            conn?.setRequestProperty("Accept", "*/*")
            conn?.setRequestProperty("connection", "Keep-Alive")
            conn?.setRequestProperty("Content-Type", "application/bin")
            conn?.connect()

            reader = BufferedReader(InputStreamReader(conn?.inputStream))
            // Only the first line of the response body is read, and it is used only for logging
            // and the report.
            line = reader?.readLine()
            log(HLDeviceManager::class.java.simpleName, "#realTransformWifi:$line")
        }.onSuccess {
            line = "" + line
        }.onFailure {
            isSuccess = false
            log(HLDeviceManager::class.java.simpleName, "#realTransformWifi,exception" + it.message)
            errorMsg = it.message.toString()
        }.also {
            // The also block runs after both outcomes, so the connection and reader are released
            // and exactly one report is sent either way.
            conn?.disconnect()
            reader?.close()
            LogReportManager.startReportLog(
                LogReportBean(
                    "1011002",
                    if (isSuccess) line.orEmpty() else ",exception: $errorMsg", TraceInfoHelper.getTraceInfo()
                )
            )
        }

        // Returning here keeps a failed request from starting the online polling.
        if (!isSuccess) {
            withContext(Dispatchers.Main) {
                callBack.onError("1011002", errorMsg)
            }
            return
        }

        // Give the device time to join the network, then check its online state up to three times
        var byOnline = false
        delay(30 * 1000L)
        var count = 3
        // count-- checks 3, 2 and 1, so there are at most three checks. Each failed check,
        // including the last, is followed by a 10-second pause, so an offline device is reported
        // after about 60 seconds plus check time.
        while (count-- > 0 && !byOnline) {
            byOnline = HLDeviceManager.checkSuporOnLine()
            if (!byOnline) {
                delay(10 * 1000L)
            }
        }

        withContext(Dispatchers.Main) {
            if (byOnline) {
                callBack.onSuccess(null)
            } else {
                callBack.onError("1011002", "device not online")
            }
        }
    }

    /**
     * Replaces the plus signs that URLEncoder uses for spaces, so "My Home" becomes "My%20Home". A
     * literal "+" is already encoded as "%2B" and is unaffected.
     */
    private fun encodeQueryValue(value: String): String =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20")


}
