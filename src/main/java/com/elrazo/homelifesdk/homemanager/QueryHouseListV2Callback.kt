/*
 * Callback chained after an earlier step whose result value goes unused. On success it fetches the
 * house list on the IO dispatcher and then, on the main thread, answers every pending callback in
 * HLHomeManager.queryHouseCallBack. On error it forwards the error instead.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QueryHouseListV2Callback : IHLResultCallback<Any> {
    override fun onSuccess(result: Any?) {
        GlobalScope.launch(Dispatchers.IO) {
            val res = RetrofitUtil.queryHouseListV2()
            // Results reach callers on the main thread, as in queryHouseListV2Notify.
            withContext(Dispatchers.Main) {
                queryHouseListV2Notify(res)
            }
        }
    }

    /**
     * No request is made here, and the upstream error code and message reach every waiter
     * unchanged.
     */
    override fun onError(errorCode: String?, errorMessage: String?) {
        HLHomeManager.takeQueryHouseCallBacks().forEach { it?.onError(errorCode, errorMessage) }
    }
}
