/*
 * Builds a scene-creation body from the scene fields plus one map per device config, and sends it
 * for houseId through RetrofitUtil.addScene. The response then goes to doCheckResponseV2, with
 * addSceneVerified as the follow-up step. The callback is optional throughout, and any throwable
 * is reported through addSceneOnError on the main dispatcher.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLSceneConfigList
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.addSceneRequest(
    sceneName: String,
    sceneType: String?,
    backgroundColor: String?,
    triggerType: String?,
    sceneConfigList: List<HLSceneConfigList>,
    houseId: String,
    resultCallback: IHLResultCallback<Any>?
) {
    try {
        // Null optional fields are sent as empty strings, so every key is always present; for
        // example, a null sceneType becomes "".
        val params = hashMapOf<String, Any>(
            "sceneName" to sceneName,
            "sceneType" to (sceneType ?: ""),
            "backgroundColor" to (backgroundColor ?: ""),
            "triggerType" to (triggerType ?: "")
        )
        val configs = sceneConfigList.map {
            hashMapOf<String, Any>(
                "deviceNo" to it.deviceNo,
                "deviceAttributeId" to it.deviceAttributeId,
                "deviceAttribute" to it.deviceAttribute,
                "deviceAttributeValue" to it.deviceAttributeValue,
                "groupNumber" to it.groupNumber
            )
        }
        params["sceneConfigList"] = configs
        val response = RetrofitUtil.addScene(houseId, params)
        doCheckResponseV2(response, resultCallback) { addSceneVerified(it, resultCallback) }
    } catch (ex: Throwable) {
        withContext(Dispatchers.Main) { addSceneOnError(resultCallback, ex) }
    }
}
