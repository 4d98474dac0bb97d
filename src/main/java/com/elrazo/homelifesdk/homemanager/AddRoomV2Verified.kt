/*
 * Follow-up step that addRoomV2Request passes to doCheckResponseV2. It ignores the response body
 * and reports success on the main dispatcher.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HLHomeManager.addRoomV2Verified(
    response: BaseResponseV2<*>,
    resultCallback: IHLResultCallback<Any>
) {
    withContext(Dispatchers.Main) {
        addRoomV2OnSuccess(resultCallback)
    }
}
