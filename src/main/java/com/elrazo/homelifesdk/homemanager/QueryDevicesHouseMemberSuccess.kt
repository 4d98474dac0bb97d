/*
 * Passes a device-list response's data to the optional callback, switching to the main thread
 * first; a null callback makes the call do nothing.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun queryDevicesHouseMemberSuccess(callback: IHLResultCallback<List<HLDevice>>?, response: BaseResponse<List<HLDevice>>) {
    withContext(Dispatchers.Main) {
        callback?.onSuccess(response.data)
    }
}
