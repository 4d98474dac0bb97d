/*
 * Sends the SD card recovery request for one serial number and routes the outcome to the callback.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 存储卡恢复
 * @param devSn 序列号
 */
internal class RecoverSDCardTask(
    private val devSn: String,
    private val callBack: IHLResultCallback<String>
) {

    suspend fun run() {
        try {
            // The serial number is sent under the deviceSerial key, as a string map built by
            // RequestArgs.
            val args = RequestArgs.Builder()
                .add("deviceSerial", devSn)
                .build()
            val response = RetrofitUtil.dhRecoverSDCard(args.stringMaps)
            HLDHManager.checkResponse(
                response,
                callBack
            ) {
                RecoverSDCardResponseBlock(response, callBack).invoke()
            }
        } catch (e: Throwable) {
            // Any throwable from the request, checkResponse or the response block is reported on
            // the main dispatcher.
            withContext(Dispatchers.Main) {
                RecoverSDCardErrorBlock(callBack, e).invoke()
            }
        }
    }
}
