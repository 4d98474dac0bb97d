/*
 * Sends a room update much like the house update. It builds a string map in which only the room id
 * is required, calls RetrofitUtil.updateRoomsInfoV2 with the house and room ids, and lets
 * doCheckResponseV2 run a block that reports success on Dispatchers.Main.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *
 * @Description: 修改房间信息
 */
internal suspend fun HLHomeManager.updateRoomsInfoV2Request(houseId: String, roomId: String, roomName: String?,
                                                     roomType: String?, backgroundImage: String?,
                                                     icon: String?, backgroundColor: String?,
                                                     resultCallback: IHLResultCallback<Any>){
        try {
            // The body's "id" is the room id, not the house id; each other field is added only
            // when non-null.
            val requestArgs = RequestArgs.Builder()
                .add("id", roomId)
                .addIgnoreNullValue("roomName", roomName)
                .addIgnoreNullValue("roomType", roomType)
                .addIgnoreNullValue("backgroundImage", backgroundImage)
                .addIgnoreNullValue("icon",icon)
                .addIgnoreNullValue("backgroundColor",backgroundColor)
                .build()
            // houseId reaches the request only through this argument, since the body does not
            // carry it.
            val response = RetrofitUtil.updateRoomsInfoV2(houseId, roomId, requestArgs.stringMaps)
            doCheckResponseV2(response, resultCallback) {
                withContext(Dispatchers.Main) {
                    // The callback is typed Any but always receives null here.
                    resultCallback.onSuccess(null)
                }
            }
        } catch (e: Throwable) {
            // This uses the same error code, 1001002, as the house update, so the code alone does
            // not tell the caller which update failed.
            withContext(Dispatchers.Main) {
                resultCallback.onError(
                    "1001002",
                    e.message
                )
            }
        }
}
