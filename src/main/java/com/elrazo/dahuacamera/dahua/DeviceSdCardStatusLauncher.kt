/*
 * Starts the SD-card status request on an IO-dispatched coroutine so the caller returns
 * immediately; results arrive through callBack.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal fun launchDeviceSdCardStatus(devSn: String, callBack: IHLResultCallback<String>) {
    GlobalScope.launch(Dispatchers.IO) {
        //请求
        deviceSdCardStatusRequest(devSn, callBack)
    }
}
