/*
 * Passes the response's error code as a string, plus its message, to the callback; a null callback
 * does nothing.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

/** Reports the error code and message of a failed [response] to [callback]. */
fun doCheckResponseFailure(callback: IHLResultCallback<*>?, response: BaseResponse<*>) {
    callback?.onError(response.errorCode.toString(), response.errorMsg)
}
