/*
 * Adds a room to a house: builds the request from the required house id and room name plus the
 * optional type, device ids and styling, then calls RetrofitUtil.addRoom. Each attempt ends in
 * exactly one of addRoomSuccess, addRoomFailure or addRoomException, and each of these calls the
 * callback on the main dispatcher.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil

internal suspend fun HLHomeManager.addRoomRequest(
    houseId: String,
    roomName: String,
    roomType: String?,
    deviceIds: Array<String>?,
    backgroundImage: String?,
    icon: String?,
    backgroundColor: String?,
    resultCallback: IHLResultCallback<Any>?
) {
    try {
        val rawMaps = RequestArgs.Builder()
            .add("houseId", houseId)
            .add("roomName", roomName)
            .addIgnoreNullValue("roomType", roomType)
            .addIgnoreNullValue("deviceIds", deviceIds)
            .addIgnoreNullValue("backgroundImage", backgroundImage)
            .addIgnoreNullValue("icon", icon)
            .addIgnoreNullValue("backgroundColor", backgroundColor)
            .build()
            .originMaps

        val response = RetrofitUtil.addRoom(rawMaps)
        if (response.responseSuccess()) {
            addRoomSuccess(resultCallback)
        } else {
            // A non-success response is logged with its code and message, then the server's error
            // is passed on to the callback.
            log(HLHomeManager::class.java.simpleName, "add room error:${response.errorCode},${response.errorMsg}")
            addRoomFailure(resultCallback, response)
        }
    } catch (e: Exception) {
        addRoomException(resultCallback, e)
    }
}
