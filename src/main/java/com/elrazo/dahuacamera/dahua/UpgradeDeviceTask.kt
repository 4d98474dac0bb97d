/*
 * Asks the server to upgrade the device with the given serial and reports the outcome on the main
 * thread. The success callback goes to HLDHManager.checkResponse, and any thrown error becomes
 * code "1001002".
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Being a suspend function type, the task launches nothing itself; the caller chooses the
 * coroutine and dispatcher it runs on.
 */
internal class UpgradeDeviceTask(private val devSn: String, private val callBack: IHLResultCallback<Any>) : suspend CoroutineScope.() -> Unit {

    /**
     * The request runs on the caller's dispatcher; only the callbacks switch to Main.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            val response = RetrofitUtil.dhDeviceUpgrade(devSn)
            HLDHManager.checkResponse(response, callBack) {
                withContext(Dispatchers.Main) {
                    callBack.onSuccess(null)
                }
            }

        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                callBack.onError("1001002", e.message)
            }
        }
    }

}
