/*
 * Wraps an integer SDK result for Flutter, success placing it in data and error producing a status
 * 0 map with the SDK code.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class EzvizBindStatusCallback(private val result_: MethodChannel.Result) : IHLResultCallback<Int> {
    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }

    override fun onSuccess(result: Int?) {
        result_.success(generateSuccessResult(result))
    }
}
