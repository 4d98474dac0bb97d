/*
 * Forwards an SDK callback's outcome to a Flutter method-channel result as a status map, turning a
 * successful object into a Gson-built map first.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class DataResultCallback<T>(val result_: MethodChannel.Result) : IHLResultCallback<T> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }

    override fun onSuccess(result: T?) {
        result_.success(generateSuccessResult((serializeToMap(result))))
    }
}
