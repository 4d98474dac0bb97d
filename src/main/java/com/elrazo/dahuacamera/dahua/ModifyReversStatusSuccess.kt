/*
 * Suspend success handler that ignores the response body and calls callBack.onSuccess(null) on the
 * main dispatcher.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 请求成功后在主线程回调onSuccess
 */
internal class ModifyReversStatusSuccess(private val callBack: IHLResultCallback<Any>) : suspend (BaseResponse<*>) -> Unit {
    override suspend fun invoke(it: BaseResponse<*>) {
        withContext(Dispatchers.Main) {
            callBack.onSuccess(null)
        }
    }

}
