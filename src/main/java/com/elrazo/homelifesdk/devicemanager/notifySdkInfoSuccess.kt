/*
 * Passes the response's data unchanged to the callback's onSuccess, on whatever thread calls it.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun notifySdkInfoSuccess(
    callBack: IHLResultCallback<JsonObject>,
    response: BaseResponseV2<JsonObject>
) {
    callBack.onSuccess(response.data)
}
