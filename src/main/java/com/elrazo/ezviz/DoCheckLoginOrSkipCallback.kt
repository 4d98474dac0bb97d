/*
 * Runs the supplied next step on success and ignores the string, while errors pass unchanged to
 * the wrapped callback.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback

class DoCheckLoginOrSkipCallback(private val doNext: () -> Unit, private val callBack: IHLResultCallback<*>) :
    IHLResultCallback<String> {
    override fun onSuccess(result: String) {
        doNext()
    }

    override fun onError(code: String, error: String?) {
        callBack.onError(code, error)
    }

}
