package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.ErrorCode
import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * Always reports the fixed string -1005 as success, without suspending.
 */
suspend fun checkDeviceBindCode1005(callBack: IHLResultCallback<String>) {
    callBack.onSuccess(ErrorCode.DH_CAMERA_BIND_TO_OTHER)
}
