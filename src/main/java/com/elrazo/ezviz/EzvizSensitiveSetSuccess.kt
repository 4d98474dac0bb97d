/*
 * Reports a completed sensitivity update to the callback with a null result.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback

suspend fun ezvizSensitiveSetSuccess(callBack: IHLResultCallback<Any>) {
    callBack.onSuccess(null)
}
