/*
 * Reports only completion of an SDK action: the success value is dropped for null data, while
 * errors carry the SDK message and code.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class ChimeUnbindCallback(private val result_: MethodChannel.Result) : IHLResultCallback<Any> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }

    override fun onSuccess(result: Any?) {
        result_.success(generateSuccessResult(null))
    }
}
