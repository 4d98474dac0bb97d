/*
 * Hands the data of an already received firmware-version response to the callback, switching to
 * the main thread first so the callback runs there.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLFirmwareModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun queryFirmwareVersionResponse(
    callBack: IHLResultCallback<HLFirmwareModel>,
    response: BaseResponse<HLFirmwareModel>
) {
    withContext(Dispatchers.Main) {
        callBack.onSuccess(response.data)
    }
}
