/*
 * Hands the given model straight to onSuccess, on whatever dispatcher the caller uses.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.DooYaDevDetailModel
import com.elrazo.homelifesdk.callback.IHLResultCallback

suspend fun notifyDooYaDeviceDetail(callBack: IHLResultCallback<DooYaDevDetailModel>,model:DooYaDevDetailModel){
    callBack.onSuccess(model)
}
