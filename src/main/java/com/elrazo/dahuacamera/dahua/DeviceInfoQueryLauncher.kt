/*
 * When invoked, queries the version list for one device serial on an IO coroutine. After
 * HLDHManager.checkResponse runs the given block, the first version entry is parsed with Gson and
 * delivered on the main thread. Exceptions from the request or from parsing become error "1001002"
 * on the main thread.
 */
package com.elrazo.dahuacamera.dahua

import com.google.gson.Gson
import com.elrazo.homelifesdk.bean.DHDevVersion
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeviceInfoQueryLauncher(private val devSn: String, private val callBack: IHLResultCallback<DHDevVersion>) : () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                val response = RetrofitUtil.dhDeviceVersionList(devSn)
                HLDHManager.checkResponse(response, callBack) { _ ->
                    val result = response.data
                    // When the response has no data, onError is reported on the main thread.
                    if (result != null) {
                        withContext(Dispatchers.Main) {
                            // Only the first entry of the version list is reported
                            val version = Gson().fromJson(result.get("deviceVersionList")?.asJsonArray?.get(0)?.asJsonObject, DHDevVersion::class.java)
                            callBack.onSuccess(version)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            callBack.onError("1001002", "no version data")
                        }
                    }
                }
            }.getOrElse {
                // Any failure of the request or its handling is reported on the main thread
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", it.message)
                }
            }
        }
    }
}
