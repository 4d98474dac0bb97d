/*
 * Sends an edit request for one room, where only the id is required and every other field is
 * optional, then reports success or failure to an optional callback on the main dispatcher. It
 * follows the house edit flow, but passes the builder's originMaps rather than stringMaps.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun editRoomRequest(
    roomId: String, roomName: String?, roomType: String?,
    deviceIds: Array<String>?, backgroundImage: String?, icon: String?,
    backgroundColor: String?, resultCallback: IHLResultCallback<Any>?
) {
    try {
        val requestArgs = RequestArgs.Builder()
            .add("id", roomId)
            .addIgnoreNullValue("roomName", roomName)
            .addIgnoreNullValue("roomType", roomType)
            .addIgnoreNullValue("deviceIds", deviceIds)
            .addIgnoreNullValue("backgroundImage", backgroundImage)
            .addIgnoreNullValue("icon", icon)
            .addIgnoreNullValue("backgroundColor", backgroundColor)
            .build()

        // A null resultCallback still sends the request; only the notification is skipped.
        val response = RetrofitUtil.editRoom(requestArgs.originMaps)
        if (response.responseSuccess()) {
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(null)
            }
        } else {
            // Failures are logged under the HLHomeManager tag before the server's errorCode, as a
            // string, and errorMsg go to onError.
            log("HLHomeManager", "edit room error:${response.errorCode},${response.errorMsg}")
            withContext(Dispatchers.Main) {
                resultCallback?.onError(response.errorCode.toString(), response.errorMsg)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", e.message)
        }
    }
}
