/*
 * Fetches the scenes of one house in the same way as the room query. The response is passed to
 * HLHomeManager.doCheckResponseV2 with a block that runs the scene check handler. Anything thrown
 * goes to the scene error handler on the main dispatcher.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLSceneInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HLHomeManagerQuerySceneLambda(
    private val houseId: String,
    private val resultCallback: IHLResultCallback<List<HLSceneInfo>>?
) {

    suspend operator fun invoke() {
        try {
            val response = RetrofitUtil.queryScene(houseId)
            HLHomeManager.doCheckResponseV2(response, resultCallback) {
                HLHomeManagerQuerySceneCheckLambda(resultCallback, response).invoke()
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                HLHomeManagerQuerySceneErrorLambda(resultCallback, e).invoke()
            }
        }
    }
}
