/*
 * Fetches the DooYa device list, turns each data element into a model with Gson and delivers the
 * whole list to the callback on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.Gson
import com.elrazo.homelifesdk.bean.DooYaDevModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun doGetDooYaDeviceLists(callBack: IHLResultCallback<List<DooYaDevModel>>) {
    try {
        val response = RetrofitUtil.getDooYaDeviceLists()
        val dooYaDeviceLists = ArrayList<DooYaDevModel>()
        HLDeviceManager.doCheckResponse(response, callBack) {
            // Null data is skipped, so success is still sent with an empty list.
            response.data?.let {
                it.forEach { item ->
                    val model = Gson().fromJson(item, DooYaDevModel::class.java)
                    dooYaDeviceLists.add(model)
                }
            }
            withContext(Dispatchers.Main) {
                callBack.onSuccess(dooYaDeviceLists)
            }
        }
    } catch (e: Throwable) {
        // Any failure, including one bad element, drops the partial list and reports onError
        // instead.
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
