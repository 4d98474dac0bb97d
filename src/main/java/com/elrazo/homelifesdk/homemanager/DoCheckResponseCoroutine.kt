/*
 * Forwards a failed BaseResponse to the callback, if one is present, with errorCode turned into a
 * string and errorMsg as the message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun HLHomeManager.doCheckResponseFailure(callBack: IHLResultCallback<*>?, response: BaseResponse<*>) {

    callBack?.onError("${response.errorCode}", response.errorMsg)

}
