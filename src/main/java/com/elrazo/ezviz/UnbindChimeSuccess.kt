/*
 * Reports success immediately with a null result, on the caller's thread.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback

class UnbindChimeSuccess(
    private val callBack: IHLResultCallback<Any>
) {
    fun run() {
        callBack.onSuccess(null)
    }
}
