/*
 * Acknowledges success without payload, always sending null data regardless of the SDK value; on
 * failure Flutter receives the SDK message and numeric code.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class ChimeBindCallback(private val result_: MethodChannel.Result) : IHLResultCallback<Any> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }

    override fun onSuccess(result: Any?) {
        result_.success(generateSuccessResult(null))
    }
}
