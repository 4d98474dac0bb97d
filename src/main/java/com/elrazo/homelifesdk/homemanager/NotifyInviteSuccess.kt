/*
 * Signals success with no payload by passing null to onSuccess.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

//通知业务层 操作接口调用成功
fun notifyInviteSuccess(resultCallback: IHLResultCallback<Any>?) {
    resultCallback?.onSuccess(null)
}
