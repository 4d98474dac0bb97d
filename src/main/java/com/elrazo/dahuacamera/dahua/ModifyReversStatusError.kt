/*
 * Holds a callback and an error so that invoke reports code 1001002 with the error's message on
 * the calling thread.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * 将请求异常通过onError回调
 */
internal class ModifyReversStatusError(private val callBack: IHLResultCallback<Any>, private val e: Throwable) {

    fun invoke() {
        callBack.onError("1001002", e.message)
    }

}
