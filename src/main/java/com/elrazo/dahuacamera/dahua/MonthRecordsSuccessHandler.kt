/*
 * Delivers the parsed per-day list to callBack on the main dispatcher, suspending the caller until
 * it returns.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun monthRecordsSuccess(callBack: IHLResultCallback<List<Boolean>>, resultLists: List<Boolean>) {
    withContext(Dispatchers.Main) {
        callBack.onSuccess(resultLists)
    }
}
