/*
 * Reports error 1011002 with the string the shared holder contains at the moment of the call.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

import kotlin.jvm.internal.Ref

fun reportSuporException(callBack: IHLResultCallback<Any>, exceptionInfo: Ref.ObjectRef<String>)
{
    callBack.onError("1011002", exceptionInfo.element)
}
