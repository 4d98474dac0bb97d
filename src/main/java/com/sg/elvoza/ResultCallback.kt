/*
 * Passes an SDK value to Flutter as-is inside the success map, so it must already be codec-ready;
 * errors send a failure map.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class ResultCallback<T>(val result_: MethodChannel.Result) : IHLResultCallback<T> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }

    override fun onSuccess(result: T?) {
        result_.success(generateSuccessResult((result)))
    }
}
