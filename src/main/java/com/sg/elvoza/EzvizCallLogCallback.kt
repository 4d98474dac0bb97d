/*
 * Converts each CallLogModel into a Gson-built map so the call-log list can cross the channel as
 * data; a null list sends null, and errors send a failure map.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.bean.CallLogModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import io.flutter.plugin.common.MethodChannel

class EzvizCallLogCallback(private val result_: MethodChannel.Result) : IHLResultCallback<List<CallLogModel>>{
    override fun onSuccess(result: List<CallLogModel>?) {
        result_.success(generateSuccessResult((serializeToMap(result))))
    }

    override fun onError(errorCode: String?, errorMessage: String?) {
        result_.success(generateErrorResult(errorMessage, errorCode))
    }
}
