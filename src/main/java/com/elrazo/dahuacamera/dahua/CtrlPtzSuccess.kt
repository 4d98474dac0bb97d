/*
 * Reports a successful PTZ control command by calling onSuccess with null, switched to the main
 * dispatcher whatever dispatcher the caller runs on.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 控制成功
 */
internal suspend fun ctrlPtzSuccess(response: BaseResponse<*>, callBack: IHLResultCallback<Any>) {
    withContext(Dispatchers.Main) {
        callBack.onSuccess(null)
    }
}
