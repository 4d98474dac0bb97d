/*
 * Answers a Flutter call from an SDK list callback; each list element becomes its own map, and a
 * null list sends null data.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class ListDataResultCallback<T>(val result_: MethodChannel.Result) : IHLResultCallback<List<T>> {

    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }

    override fun onSuccess(result: List<T>?) {
        result_.success(generateSuccessResult((serializeToMap(result))))
    }
}
