/*
 * Fetches one device's alarm time-period plan on an IO coroutine, parses each entry of the
 * response's rules array into a DHTimePeroidModel, and reports the list or an error to the
 * callback on the main thread.
 */
package com.elrazo.dahuacamera.dahua

import com.google.gson.Gson
import com.elrazo.homelifesdk.bean.DHTimePeroidModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceAlarmPlanTask(private val devSn: String, private val callBack: IHLResultCallback<List<DHTimePeroidModel>>) : () -> Unit {
    override fun invoke() {
        // Launched on GlobalScope, so no caller's lifecycle cancels the request.
        GlobalScope.launch(Dispatchers.IO) {
            runCatching {
                val response = RetrofitUtil.dhDeviceAlarmPlan(devSn)
                val list = mutableListOf<DHTimePeroidModel>()
                val gson = Gson()
                HLDHManager.checkResponse(response, callBack) {
                    // If data is null or has no rules key, the list stays empty and success is
                    // still reported.
                    response.data?.let {
                        //解析返回来的配置数据
                        it["rules"]?.asJsonArray?.forEach {
                            val model = gson.fromJson(it.asJsonObject, DHTimePeroidModel::class.java)
                            list.add(model)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(list)
                    }
                }
            }.onFailure {
                // Exceptions from the request or from parsing end here and are reported with code
                // 1001002 and their message.
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", it.message)
                }
            }
        }
    }
}
