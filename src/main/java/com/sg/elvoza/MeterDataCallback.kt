/*
 * Returns a list of strings from the SDK to Flutter as data without conversion; an error instead
 * sends the SDK message and numeric code.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class MeterDataCallback(private val result_: MethodChannel.Result) : IHLResultCallback<List<String>> {
    override fun onSuccess(result: List<String>?) {
        result_.success(generateSuccessResult(result))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }
}
