/*
 * Passes a server-side add-room rejection to the callback on the main dispatcher, with the
 * response's error code converted to a string and its error message unchanged.
 */
package com.elrazo.homelifesdk.homemanager

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.addRoomFailure(resultCallback: IHLResultCallback<Any>?, response: BaseResponse<JsonObject>) {
    withContext(Dispatchers.Main) {
        resultCallback?.onError(
            response.errorCode.toString(),
            response.errorMsg
        )
    }
}
