/*
 * Passes the device in a shared Ref holder to the callback's success path, reading element at call
 * time.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.openapi.bean.EZDeviceInfo
import kotlin.jvm.internal.Ref

internal fun notifyDeviceDetailSuccess(callBack: IHLResultCallback<EZDeviceInfo>, deviceEntity: Ref.ObjectRef<EZDeviceInfo>) {
    callBack.onSuccess(deviceEntity.element)
}
