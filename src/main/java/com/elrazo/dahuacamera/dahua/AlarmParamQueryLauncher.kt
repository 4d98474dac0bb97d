/*
 * When invoked as a no-argument function, fetches alarm parameters for one device serial on an IO
 * coroutine and passes the response to HLDHManager.checkResponse, with an
 * AlarmParamResponseHandler built from the same response and callback. Any thrown exception is
 * reported as error "1001002".
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.DHAlarmParams
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AlarmParamQueryLauncher(private val devSn: String, private val callBack: IHLResultCallback<DHAlarmParams>) : () -> Unit {

    override fun invoke() {
        // Because the coroutine runs in GlobalScope, it is not cancelled with any caller's
        // lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                val response = RetrofitUtil.dhQueryDeviceAlarmParam(devSn)
                HLDHManager.checkResponse(response, callBack) { QueryDeviceAlarmParamHandler(response, callBack)(it) }
            }.getOrElse {
                // Any failure of the request or its handling is reported on the main thread
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", it.message)
                }
            }
        }
    }
}
