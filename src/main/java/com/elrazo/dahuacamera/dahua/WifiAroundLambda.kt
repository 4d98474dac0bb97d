/*
 * Scans the Wi-Fi networks around a device when invoked. It fetches the scan on the IO dispatcher
 * through RetrofitUtil and turns the "wLan" array of the response into DHScanWifiModel entries. It
 * then delivers the list or an error to the callback on the main thread.
 */
package com.elrazo.dahuacamera.dahua

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.DHScanWifiModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class WifiAroundLambda(private val devSn: String, private val callBack: IHLResultCallback<List<DHScanWifiModel>>) : () -> Unit {

    override fun invoke() {
        launchWifiAround()
    }

    fun launchWifiAround() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val baseResponse: BaseResponse<JsonObject?> =  RetrofitUtil.dhWifiAround(devSn)
                // The list starts empty and stays empty when data or "wLan" is absent, so success
                // can carry an empty list.
                val list: ArrayList<DHScanWifiModel> = ArrayList()
                HLDHManager.checkResponse(baseResponse, callBack) { _ ->
                    baseResponse.data?.let {
                        val jo = it.get("wLan")
                        jo?.asJsonArray?.forEach {
                            // A missing field makes get return null, and the asString call then
                            // throws; the catch below turns that into an error for the whole scan.
                            val ssid = it.asJsonObject.get("ssid").asString
                            val bssid = it.asJsonObject.get("bssid").asString
                            val linkStatus = it.asJsonObject.get("linkStatus").asString
                            val intensity = it.asJsonObject.get("intensity").asString
                            val auth = it.asJsonObject.get("auth").asString
                            list.add(DHScanWifiModel(ssid, bssid, linkStatus, intensity, auth))
                        }
                    }
                    // The block runs on the IO dispatcher, so the result is switched to the main
                    // thread before onSuccess.
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(list)
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", e.message)
                }
            }
        }
    }
}
