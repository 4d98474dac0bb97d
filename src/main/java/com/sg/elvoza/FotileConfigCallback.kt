/*
 * Delivers an SDK string result to the Flutter caller as the success map's data; SDK errors reach
 * Flutter as status 0 with code.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class FotileConfigCallback(private val result_: MethodChannel.Result) : IHLResultCallback<String> {
    override fun onSuccess(result: String?) {
        result_.success(generateSuccessResult(result))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }
}
