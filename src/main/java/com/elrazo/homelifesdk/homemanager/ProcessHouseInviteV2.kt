/*
 * Sends an invite decision to the server, then lets doCheckResponseV2 route the reply to the
 * callback. Any throw is logged and reported through reportInviteError.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//处理住户邀请
suspend fun handleHouseInviteV2Request(inviteId: String, value: String, resultCallback: IHLResultCallback<Any>?) {
    try {
        //请求网络 取得响应
        val v = RetrofitUtil.handleHouseInviteV2(inviteId, value)
        //判断接口响应是否正常
        HLHomeManager.doCheckResponseV2(v, resultCallback) { handleHouseInviteV2Response(resultCallback, v) }
    }catch (e: Throwable) {
        // Throwable is caught, so Errors are reported as well as Exceptions.
        log("HLAccountManager", "#exception:${e.message}")
        // The error callback is delivered on the main dispatcher.
        withContext(Dispatchers.Main) {
            reportInviteError(resultCallback, e)
        }
    }
}
