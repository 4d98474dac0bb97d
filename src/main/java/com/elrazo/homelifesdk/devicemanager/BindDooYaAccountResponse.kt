/*
 * Reports success with a null result on the Main dispatcher. The response parameter is never read.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

 internal suspend fun bindDooYaAccountResponse(
    response: BaseResponse<*>,
    callBack: IHLResultCallback<Any>
) {
    withContext(Dispatchers.Main) {
        callBack.onSuccess(null)
    }
}
