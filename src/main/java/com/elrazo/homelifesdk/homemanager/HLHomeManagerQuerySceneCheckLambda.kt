/*
 * Switches to the main dispatcher before handing the response to the scene result handler, so the
 * callback runs on the main thread whatever dispatcher the caller used.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLSceneInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HLHomeManagerQuerySceneCheckLambda(
    private val resultCallback: IHLResultCallback<List<HLSceneInfo>>?,
    private val response: BaseResponseV2<List<HLSceneInfo>?>
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            HLHomeManagerQuerySceneResultLambda(resultCallback, response).invoke()
        }
    }
}
