/*
 * Wraps device time calibration as a no-argument function that callers can hold and invoke later.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 设备校时，协程
 */
internal class CorrectionTimeLambda(private val devSn: String, private val callBack : IHLResultCallback<Any>) : () -> Unit {
    override fun invoke() {
        launchRequest()
    }

    /**
     * 启动协程请求接口
     */
    private fun launchRequest() {
        // The coroutine runs in GlobalScope on IO, so invoke returns at once and nothing cancels
        // the request.
        GlobalScope.launch(Dispatchers.IO) {
            correctionTimeRequest(devSn, callBack)
        }
    }
}
