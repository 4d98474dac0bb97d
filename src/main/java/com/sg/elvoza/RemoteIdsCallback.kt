/*
 * Relays a List<Int> from the SDK straight into the success map's data, since integer lists cross
 * the channel without conversion; errors become failure maps.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class RemoteIdsCallback(private val result_: MethodChannel.Result) : IHLResultCallback<List<Int>> {
    override fun onSuccess(result: List<Int>?) {
        result_.success(generateSuccessResult(result))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }
}
