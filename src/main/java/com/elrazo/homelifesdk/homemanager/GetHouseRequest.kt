/*
 * Fetches the house list with RetrofitUtil.getHouse and reports the result to the callback on the
 * main thread. On success the callback gets the data, and otherwise it gets the server's error
 * code and message.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLHouseListInvite
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getHouseRequest(resultCallback: IHLResultCallback<List<HLHouseListInvite>>?) {
    try {
        val response = RetrofitUtil.getHouse()
        if(response.responseSuccess()) {
            // 查询成功
            val data = response.data
            withContext(Dispatchers.Main) {
                resultCallback?.onSuccess(data)
            }
        } else {
            // 查询失败
            log(HLHomeManager::class.java.simpleName, "get house error:" + response.errorCode + "," + response.errorMsg)
            withContext(Dispatchers.Main) {
                resultCallback?.onError("${response.errorCode}", response.errorMsg)
            }
        }
    } catch (e:Exception) {
        // 查询房屋列表失败
                    withContext(Dispatchers.Main) {
                        // An exception from the request is reported with a fixed code and the
                        // exception's message, which may be null.
                        resultCallback?.onError("1001002", e.message)
                    }
    }
}
