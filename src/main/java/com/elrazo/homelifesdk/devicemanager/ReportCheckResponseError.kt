/*
 * Forwards a failed V2 response's code and message to the callback's error method.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * 回调接口，上报错误码
 */
internal suspend fun doCheckResponseV2Failure(callback: IHLResultCallback<*>?, it: BaseResponseV2<*>) {
    // A null callback makes this a no-op.
    callback?.onError(it.codeValue(), it.messageValue())
}
