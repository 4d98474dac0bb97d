/*
 * Signals completion only: whatever the SDK passes on success is ignored and data is null; an
 * error still forwards its message and code.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class EzvizConfigCallback(private val result_: MethodChannel.Result) : IHLResultCallback<Any?> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }

    override fun onSuccess(result: Any?) {
        result_.success(generateSuccessResult(null))
    }
}
