/*
 * Reports a missing device to the callback as error -1016 with a fixed message.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.openapi.bean.EZDeviceInfo

internal fun notifyDeviceNotFound(callBack: IHLResultCallback<EZDeviceInfo>) {
    callBack.onError("-1016", "device not find.")
}
