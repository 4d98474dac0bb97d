/*
 * Returns an SDK boolean to Flutter as the success map's data; null stays null, and an error
 * becomes status 0 with its code.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class HubSearchCallback(private val result_: MethodChannel.Result) : IHLResultCallback<Boolean> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }

    override fun onSuccess(result: Boolean?) {
        result_.success(generateSuccessResult(result))
    }
}
