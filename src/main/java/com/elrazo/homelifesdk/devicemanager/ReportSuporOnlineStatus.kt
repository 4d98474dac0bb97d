/*
 * Turns a shared Boolean holder into a callback result: a null success payload when it is true,
 * otherwise error 1011002.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

import kotlin.jvm.internal.Ref

fun reportSuporOnlineStatus(onLineStatus: Ref.BooleanRef, callBack: IHLResultCallback<Any>)
{
    if (onLineStatus.element) {
        callBack.onSuccess(null)
    } else {
        callBack.onError("1011002", "device not online.")
    }
}
