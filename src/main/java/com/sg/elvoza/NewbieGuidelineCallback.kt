/*
 * Maps an SDK integer callback onto the channel result: success puts the integer in data, failure
 * sends status 0 with the message.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class NewbieGuidelineCallback(private val result_: MethodChannel.Result) : IHLResultCallback<Int> {
    override fun onSuccess(result: Int?) {
        result_.success(generateSuccessResult(result))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }
}
