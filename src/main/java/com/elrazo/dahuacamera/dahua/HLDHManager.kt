/*
 * Sends two device settings to a remote service as fire-and-forget tasks: each task's invoke
 * starts a GlobalScope coroutine on the IO dispatcher, makes one network call and hands the
 * response to HLDHManager.checkResponse. Success reaches the callback as onSuccess(null) on the
 * main dispatcher. Any throwable is reported there as error "1001002" with its message. invoke
 * returns at once and nothing cancels the work.
 */
package com.elrazo.dahuacamera.dahua

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.DHTimePeroidModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private class SetDeviceAlarmRegionTask(
    private val region: String,
    private val devSn: String,
    private val callBack: IHLResultCallback<Any>
) : () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val baseResponse = RetrofitUtil.dhSetDeviceAlarmRegion(
                    RequestArgs.Builder()
                        .add("region", region)
                        .add("deviceSerial", devSn)
                        .add("channelId", "0")
                        .build().stringMaps
                )
                // The block calls withContext, so it must be a suspending lambda; onSuccess runs
                // only if checkResponse invokes it.
                HLDHManager.checkResponse(baseResponse, callBack) {
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(null)
                    }
                }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", t.message)
                }
            }
        }
    }

}

private class SetAlarmPlanConfigTask(
    private val timePlanLists: List<DHTimePeroidModel>,
    private val devSn: String,
    private val callBack: IHLResultCallback<Any>
) : () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val array = JsonArray()
                // Each period becomes one object with beginTime, period and endTime, so two
                // periods give a two-element array; an empty list still sends an empty array.
                timePlanLists.forEach {
                    val obj = JsonObject()
                    obj.addProperty("beginTime", it.beginTime)
                    obj.addProperty("period", it.period)
                    obj.addProperty("endTime", it.endTime)
                    array.add(obj)
                }
                val baseResponse = RetrofitUtil.dhModifyDeviceAlarmPlan(
                    RequestArgs.Builder()
                        .add("rules", array)
                        .add("deviceSerial", devSn)
                        .build().originMaps
                )
                HLDHManager.checkResponse(baseResponse, callBack) {
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(null)
                    }
                }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", t.message)
                }
            }
        }
    }
}
