/*
 * Queries a device serial's bind state on the IO dispatcher and reports one of three outcomes, or
 * an error, on the main thread. Calling the task starts a GlobalScope coroutine, so it returns at
 * once.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CheckDeviceBindOrNotTask(private val devSn: String, private val callBack: IHLResultCallback<String>): () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val response = RetrofitUtil.dhCheckDeviceBindOrNot(devSn)
                HLDHManager.checkResponse(response, callBack) {
                    val data = response.data
                    if (data == null) {
                        withContext(Dispatchers.Main) { callBack.onError("1001002", "no bind data") }
                    }
                    data?.let {
                        // Missing keys count as false, and isMine is tested first, so a device
                        // that is both mine and bound takes the IsMineCallback path.
                        val isMine: Boolean = it.get("isMine")?.asBoolean ?: false
                        val isBind: Boolean = it.get("isBind")?.asBoolean ?: false
                        if (isMine) {
                            withContext(Dispatchers.Main) { checkDeviceBindCode1004(callBack) }
                        } else if (isBind) {
                            withContext(Dispatchers.Main) { checkDeviceBindCode1005(callBack) }
                        } else {
                            withContext(Dispatchers.Main) {
                                callBack.onSuccess("200")
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any throw, including one from the branches, is reported with code 1001002.
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", e.message)
                }
            }
        }
    }
}
