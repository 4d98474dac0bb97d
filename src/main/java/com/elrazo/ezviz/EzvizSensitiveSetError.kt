/*
 * Reports an exception from a sensitivity update using the same fixed code as ezvizSensitiveGet.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback

suspend fun ezvizSensitiveSetError(
    callBack: IHLResultCallback<Any>,
    e: Throwable
) {
    callBack.onError("1001002", e.message)
}
