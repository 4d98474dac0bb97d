/*
 * Receives AP Wi-Fi configuration events from the SDK and turns them into calls on the HL
 * callback. Once the configuration has been sent to the device, it clears the shared online flag
 * that pollDeviceOnLine checks, reports success on the main thread, and stops platform discovery 3
 * seconds later. Every error code is logged and reported, but only code 15 reaches the caller, as
 * a timeout.
 */
package com.elrazo.ezviz

import com.ezviz.sdk.configwifi.DeviceFinderFromPlatform
import com.ezviz.sdk.configwifi.EZConfigWifiInfoEnum
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.util.TraceInfoHelper
import com.videogo.wificonfig.APWifiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WifiConfigCallback(private val callBack: IHLResultCallback<Any?>) :
    APWifiConfig.APConfigCallback() {
    override fun reportInfo(info: EZConfigWifiInfoEnum?) {
        super.reportInfo(info)
        log("HLEzvizManager", "#reportInfo,${info?.code}、${info?.description}")
        if (info == EZConfigWifiInfoEnum.CONNECTING_SENT_CONFIGURATION_TO_DEVICE) {
            HLEzvizManager.devHasBeenOnLine = false
            GlobalScope.launch(Dispatchers.Main) {
                callBack.onSuccess(null)
            }
            GlobalScope.launch(Dispatchers.IO) {
                delay(3000)
                DeviceFinderFromPlatform.getInstance().stop()
            }
        }
    }

    override fun OnError(valueOfEnum: Int) {
        log("HLEzvizManager", "#apConfigCallBack, error code:$valueOfEnum")
        HLEzvizManager.reportLog(
            "1006002", "萤石添加失败:$valueOfEnum",
            TraceInfoHelper.getTraceInfo()
        )
        // Other error codes are only logged and reported, so the caller receives no callback for
        // them.
        if (valueOfEnum == 15) {
            GlobalScope.launch(Dispatchers.Main) {
                callBack.onError("1001002", "time out.")
            }
        }
    }

    override fun onSuccess() {
        log("HLEzvizManager", "#apConfigCallBack, apConfigCallBack,onSuccess")
    }
}
