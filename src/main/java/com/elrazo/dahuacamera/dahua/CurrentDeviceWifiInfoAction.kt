/*
 * Fetches the SSID of the network the device is connected to. Invoking the object launches an IO
 * coroutine that calls the cloud API with devSn, then reports the SSID or an error to callBack on
 * the main thread.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Get the WiFi information of the current device
 */

internal class CurrentDeviceWifiInfoAction(
    private val devSn: String,
    private val callBack: IHLResultCallback<String>
) : () -> Unit {

    override fun invoke(): Unit = launchCurrentDeviceWifiInfo()

    private fun launchCurrentDeviceWifiInfo() {
        GlobalScope.launch(Dispatchers.IO) {
            var ssid = ""
            try {
                val response = RetrofitUtil.dhCurrentDeviceWifi(devSn)
                // Check the response before reporting the SSID
                HLDHManager.checkResponse(response, callBack) {
                    // A missing data object, a missing ssid key or a null asString result all
                    // yield the empty string, so a success can carry an empty SSID.
                    ssid = response.data?.get("ssid")?.asString ?: ""
                    withContext(Dispatchers.Main) { callBack.onSuccess(ssid) }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", e.message)
                }
            }
        }
    }
}
