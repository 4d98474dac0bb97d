/*
 * Reports a thrown error to the callback under a fixed code.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

//通知业务层操作失败
fun reportInviteError(callback: IHLResultCallback<Any>?, e: Throwable) {
    callback?.onError("1001002", e.message)
}
