/*
 * Forwards a failed BaseResponseV2 to the callback, if one is present, using its codeValue and
 * messageValue as the code and message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun HLHomeManager.doCheckResponseV2Failure(callBack: IHLResultCallback<*>?, response: BaseResponseV2<*>) {
    callBack?.onError(response.codeValue(), response.messageValue())
}
