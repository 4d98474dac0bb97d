/*
 * Reports an update failure as code 1001002 on the calling thread, not Main.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal suspend fun updateHouseV2Error(resultCallback: IHLResultCallback<Any>?, t: Throwable) {
        resultCallback?.onError("1001002", t.message)
}
