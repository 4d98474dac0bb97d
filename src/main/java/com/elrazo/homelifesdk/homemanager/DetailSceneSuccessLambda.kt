/*
 * Delivers a scene-detail response by switching to the main dispatcher before calling
 * onDetailSceneSuccess, so the callback runs on the main thread.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLSceneInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun detailSceneSuccess(
        resultCallback: IHLResultCallback<HLSceneInfo>?,
        it: BaseResponseV2<HLSceneInfo?>
) {
    withContext(Dispatchers.Main) {
        onDetailSceneSuccess(resultCallback, it)
    }
}
