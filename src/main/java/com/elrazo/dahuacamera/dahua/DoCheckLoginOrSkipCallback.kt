/*
 * Gates a follow-up action on a login check: a successful result string refreshes the access token
 * before doNext runs, and errors pass to the outer callback.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback

class DoCheckLoginOrSkipCallback(
    private val doNext: () -> Unit,
    private val callBack: IHLResultCallback<*>
) : IHLResultCallback<String> {

    override fun onSuccess(result: String) {
        DhSdkInitImpl.refreshAccessToken(result)
        doNext()
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        callBack.onError(errorCode, errorMessage)
    }

}
