/*
 * Delivers the response's data list to the callback as it stands, with no filtering or copying
 * here; a null callback receives nothing.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLSceneInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class HLHomeManagerQuerySceneResultLambda(
    private val resultCallback: IHLResultCallback<List<HLSceneInfo>>?,
    private val response: BaseResponseV2<List<HLSceneInfo>?>
) {

    suspend operator fun invoke() {
        resultCallback?.onSuccess(response.data)
    }
}
