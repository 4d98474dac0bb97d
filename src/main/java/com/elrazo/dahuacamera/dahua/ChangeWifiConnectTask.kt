/*
 * Tells a device, found by its serial number, to join a Wi-Fi network picked from a scan. The
 * request carries the network's SSID, BSSID and password, with linking enabled. It runs on an IO
 * coroutine launched when the task is invoked, and the outcome goes to the callback on the main
 * thread.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.DHScanWifiModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeWifiConnectTask(private val devSn:String,private val wifiModel:DHScanWifiModel,private val pwd:String?,private val callBack:IHLResultCallback<Any>):()->Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A null password is sent as an empty string.
                val response: BaseResponse<*> = RetrofitUtil.dhCtrlDeviceWifi(RequestArgs.Builder()
                    .add("deviceSerial", devSn)
                    .add("ssid", wifiModel.ssid)
                    .add("bssid", wifiModel.bssid)
                    .add("password", pwd?:"")
                    .add("linkEnable", true)
                    .build().getStringMaps())
                // The block that reports a null success result is handed to
                // HLDHManager.checkResponse together with the callback, and it switches to the
                // main thread itself.
                HLDHManager.checkResponse(response, callBack) {
                    withContext(Dispatchers.Main){
                        callBack.onSuccess(null)
                    }
                }
            }catch (t:Throwable){
                withContext(Dispatchers.Main){
                    // Any thrown error is reported with code 1001002 and its message, which may be
                    // null.
                    callBack.onError("1001002",t.message)
                }
            }
        }
    }
}
