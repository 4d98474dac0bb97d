/*
 * Hands an SDK integer result to Flutter unchanged as data; a null integer becomes null data, and
 * errors become status 0 maps.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class EzvizSoundModeCallback(private val result_: MethodChannel.Result) : IHLResultCallback<Int> {
    override fun onSuccess(result: Int?) {
        result_.success(generateSuccessResult(result))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }
}
