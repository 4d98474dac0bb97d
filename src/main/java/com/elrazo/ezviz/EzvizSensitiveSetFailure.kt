/*
 * Passes a failed sensitivity update's error code, converted to a string, and its error message to
 * the callback's onError.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

suspend fun ezvizSensitiveSetFailure(
    callBack: IHLResultCallback<Any>,
    response: BaseResponse<Any?>
) {
    callBack.onError(response.errorCode.toString(), response.errorMsg)
}
