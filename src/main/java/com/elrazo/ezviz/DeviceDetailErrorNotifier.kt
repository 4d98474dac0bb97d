/*
 * Passes an SDK exception's numeric code as text to the callback, with a null message when
 * errorInfo is missing.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.exception.BaseException
import com.videogo.openapi.bean.EZDeviceInfo

internal fun notifyDeviceDetailError(callBack: IHLResultCallback<EZDeviceInfo>, e: BaseException) {
    callBack.onError(e.errorCode.toString(), e.errorInfo?.description)
}
