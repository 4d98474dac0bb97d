/*
 * Delivers a member notification response to the caller by passing its data list to onSuccess on
 * the main dispatcher; nothing happens when the callback is null.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLMemberNotification
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun membersDeviceNotificationCallback(
    resultCallback: IHLResultCallback<List<HLMemberNotification>>?,
    response: BaseResponseV2<List<HLMemberNotification>>
) {
    withContext(Dispatchers.Main) {
        resultCallback?.onSuccess(response.data)
    }
}
