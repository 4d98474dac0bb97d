package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.ErrorCode
import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * Always reports the fixed string -1004 as success, without suspending.
 */
suspend fun checkDeviceBindCode1004(callBack: IHLResultCallback<String>) {
    callBack.onSuccess(ErrorCode.DH_CAMERA_BIND_TO_MY_SELF)
}
