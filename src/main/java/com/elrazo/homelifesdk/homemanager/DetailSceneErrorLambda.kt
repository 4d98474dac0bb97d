/*
 * Reports a scene-detail failure to the callback, if one was given, with a fixed error code and
 * the throwable's message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLSceneInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun detailSceneError(
        resultCallback: IHLResultCallback<HLSceneInfo>?,
        it: Throwable
) {
    resultCallback?.onError("1001002", it.message)
}
