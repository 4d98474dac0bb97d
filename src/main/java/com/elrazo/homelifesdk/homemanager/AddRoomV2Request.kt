/*
 * Sends an add-room request for houseId, built from the room name and the optional styling fields.
 * It then hands the response to doCheckResponseV2, with addRoomV2Verified as the follow-up step.
 * Any throwable is reported through addRoomV2OnError on the main dispatcher.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.addRoomV2Request(
    houseId: String,
    roomName: String,
    roomType: String?,
    backgroundImage: String?,
    icon: String?,
    backgroundColor: String?,
    resultCallback: IHLResultCallback<Any>
) {
    // The try covers the request, the check and the verified step, so a throw from any of them
    // ends in the error callback.
    try {
        val params = RequestArgs.Builder()
            .add("roomName", roomName)
            .addIgnoreNullValue("roomType", roomType)
            .addIgnoreNullValue("backgroundImage", backgroundImage)
            .addIgnoreNullValue("icon", icon)
            .addIgnoreNullValue("backgroundColor", backgroundColor)
            .build()
            .stringMaps
        // houseId is passed to RetrofitUtil.addRoomV2 apart from the form map.
        val response = RetrofitUtil.addRoomV2(houseId, params)
        doCheckResponseV2(response, resultCallback) { addRoomV2Verified(it, resultCallback) }
    } catch (ex: Throwable) {
        withContext(Dispatchers.Main) { addRoomV2OnError(resultCallback, ex) }
    }
}
