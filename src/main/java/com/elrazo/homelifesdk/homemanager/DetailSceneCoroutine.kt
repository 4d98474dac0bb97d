/*
 * Fetches one scene's details through RetrofitUtil.detailScene, then passes the response, the
 * callback and a success lambda that calls detailSceneSuccess to doCheckResponseV2.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLSceneInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.detailSceneRequest(houseId: String, sceneId: String, resultCallback: IHLResultCallback<HLSceneInfo>?) {
    kotlin.runCatching {
            val response = RetrofitUtil.detailScene(houseId, sceneId)
            HLHomeManager.doCheckResponseV2(response, resultCallback)  { detailSceneSuccess(resultCallback, response) }

    }.onFailure {
        // Any exception from the request or the check is reported on the main dispatcher, the same
        // one the success path uses.
        withContext(Dispatchers.Main){
            detailSceneError(resultCallback, it)
        }
    }
}
