/*
 * Runs house and member queries against the backend through RetrofitUtil in IO-dispatcher
 * coroutines and hands results to IHLResultCallback listeners on the main dispatcher. House-list
 * queries report to the shared queryHouseCallBack list, which is notified and then cleared after
 * an error. Member queries report only to the callback passed in. Each call starts a new
 * CoroutineScope, so nothing here ties a request to a lifecycle or can cancel it.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLHouseMember
import com.elrazo.homelifesdk.bean.HLHouseMemberV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 家庭管理分类
 */
internal object HLHomeManager {

    /**
     * Listeners waiting for a house-list result; entries may be null and are skipped by the safe
     * calls.
     */
    private val queryHouseCallBack = mutableListOf<IHLResultCallback<List<BaseHouse>?>?>()

    private fun showHouseListV2(baseResponse: BaseResponseV2<List<BaseHouseV2>?>) {
        // On failure every waiting listener gets the same error code and message, and the list is
        // then cleared so a later query sees no stale listeners.
        if (!baseResponse.responseSuccess()) {
            for (callBack in queryHouseCallBack) {
                callBack?.onError(baseResponse.errorCode.toString(), baseResponse.errorMsg)
            }
            queryHouseCallBack.clear()
            return
        }
    }

    private fun queryHouseListV2() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val memberResponse = RetrofitUtil.queryHouseListV2()
                // On this response code the coroutine returns without switching to Main, so
                // queryHouseCallBack is neither notified nor cleared on this path.
                if (memberResponse.code == 2002001002L) {
                    // No house yet: create a default one
                    addHouseV2("My House", callBack = object : IHLResultCallback<BaseHouseV2?> {

                    })
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    showHouseListV2(memberResponse)
                }
            } catch (t: Throwable) {
                // Any Throwable, including one from the network call, is reported with the fixed
                // code "1001002" and the throwable's message, which may be null.
                withContext(Dispatchers.Main) {
                    for (callBack in queryHouseCallBack) {
                        callBack?.onError("1001002", t.message)
                    }
                    queryHouseCallBack.clear()
                }
            }
        }
    }

    fun addHouseV2(name: String,
                   city: Any? = null,
                   companyName: Any? = null,
                   houseCode: Any? = null,
                   callBack: IHLResultCallback<BaseHouseV2?>) {

    }

    //region queryHouseMember
    private fun queryHouseMember(
        houseId: String,
        resultCallback: IHLResultCallback<List<HLHouseMember>?>?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitUtil.queryHouseMember(houseId)
                // On success the data, which may be null, goes to onSuccess, and return@launch
                // keeps the error path below from also running.
                if (response.responseSuccess()) {
                    withContext(Dispatchers.Main) {
                        resultCallback?.onSuccess(response.data)
                    }
                    return@launch
                }
                // Logs on the IO thread before switching to Main to report the numeric error code
                // as a string.
                log(HLHomeManager::class.java.simpleName, "query house member error:${response.errorCode},${response.errorMsg}")
                withContext(Dispatchers.Main) {
                    resultCallback?.onError(response.errorCode.toString(), response.errorMsg)
                }
            } catch (e: Exception) {
                // Only Exception is caught here, unlike the Throwable catch in queryHouseListV2,
                // so an Error escapes this coroutine.
                withContext(Dispatchers.Main) {
                    resultCallback?.onError("1001002", e.message)
                }
            }
        }
    }

    /**
     * Suspends until onSuccess has run on the main dispatcher, so it must be called from a
     * coroutine.
     */
    private suspend fun queryHouseMembersV2Callback(resultCallback: IHLResultCallback<List<HLHouseMemberV2>>,
                                         response: BaseResponseV2<List<HLHouseMemberV2>>
    ) {
        withContext(Dispatchers.Main) {
            resultCallback.onSuccess(response.data)
        }
    }
    //endRegion

}
