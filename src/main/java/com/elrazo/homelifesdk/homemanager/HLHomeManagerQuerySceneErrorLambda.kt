/*
 * Reports a failed scene query with a fixed error code and the throwable's message, skipping a
 * null callback.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLSceneInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class HLHomeManagerQuerySceneErrorLambda(
    private val resultCallback: IHLResultCallback<List<HLSceneInfo>>?,
    private val e: Throwable
) {

    suspend operator fun invoke() {
        resultCallback?.onError("1001002", e.message)
    }
}
