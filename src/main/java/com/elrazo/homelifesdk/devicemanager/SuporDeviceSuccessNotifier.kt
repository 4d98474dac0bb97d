/*
 * Passes a parsed Supor device to onSuccess on whatever thread the caller is on.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.SuporDataModel
import com.elrazo.homelifesdk.callback.IHLResultCallback

fun suporDeviceSuccessNotifier(callBack: IHLResultCallback<SuporDataModel>, device: SuporDataModel) {
    callBack.onSuccess(device)
}
