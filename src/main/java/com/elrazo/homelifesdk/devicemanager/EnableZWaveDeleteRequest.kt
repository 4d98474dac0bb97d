/*
 * Asks the server to enable Z-Wave deletion for the given id and reports the outcome to the
 * callback on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun doEnableZWaveDelete(id: String, callBack: IHLResultCallback<Any>) {
    runCatching {
        val response = RetrofitUtil.enableZWaveDelete(id)
        HLDeviceManager.doCheckResponse(response, callBack, {
            withContext(Dispatchers.Main) { callBack.onSuccess(null) }
        })
    }.onFailure {
        // Any exception from the request or the response check is reported with code 1001002.
        withContext(Dispatchers.Main) { callBack.onError("1001002", it.message) }
    }
}
