/*
 * Builds a request body for editing a scene from its fields and device configs, sends it with
 * RetrofitUtil.editScene for the given house and scene, and passes the response to
 * HLHomeManager.doCheckResponseV2 along with a block that runs hlHomeManagerEditSceneSuccess. Any error
 * thrown while building or sending is reported through hlHomeManagerEditSceneError on the main thread.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLSceneConfigList
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun editSceneRequest(
    sceneName: String,
    sceneType: String?,
    backgroundColor: String?,
    triggerType: String?,
    sceneConfigList: List<HLSceneConfigList>,
    houseId: String,
    sceneId: String,
    resultCallback: IHLResultCallback<Any>?
) {
    try {
        val params = HashMap<String, Any>().apply {
            put("sceneName", sceneName)
            // Null optional fields are sent as empty strings, so these keys are always present in
            // the body.
            put("sceneType", sceneType ?: "")
            put("backgroundColor", backgroundColor ?: "")
            put("triggerType", triggerType ?: "")
            val configList: MutableList<Any> = ArrayList<Any>()
            // Each config becomes a map with five device keys, and an empty sceneConfigList sends
            // an empty array.
            for (config in sceneConfigList) {
                val configMap = HashMap<String, Any>().apply {
                    put("deviceNo", config.deviceNo)
                    put("deviceAttributeId", config.deviceAttributeId)
                    put("deviceAttribute", config.deviceAttribute)
                    put("deviceAttributeValue", config.deviceAttributeValue)
                    put("groupNumber", config.groupNumber)
                }
                configList.add(configMap)
            }
            put("sceneConfigList", configList)
        }

        val responseV2: BaseResponseV2<*> = RetrofitUtil.editScene(houseId, sceneId, params)
        HLHomeManager.doCheckResponseV2(
            responseV2,
            resultCallback,
            { hlHomeManagerEditSceneSuccess(resultCallback, it) }
        )
    } catch (e: Throwable) {
        // This catches Throwable, not just Exception, and switches to the main thread before
        // reporting.
        withContext(Dispatchers.Main) { hlHomeManagerEditSceneError(resultCallback, e) }
    }
}
