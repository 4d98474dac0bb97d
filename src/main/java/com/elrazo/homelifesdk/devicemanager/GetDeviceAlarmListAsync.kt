/*
 * Fetches a device's alarm records from the server and reports the outcome to the given callback;
 * it must run inside a coroutine. Both request paths send the same six parameters, built with
 * RequestArgs.Builder, and differ only in which RetrofitUtil endpoint they call.
 * HLDeviceManager.doCheckResponse then receives the response, and its block passes it on to
 * getDeviceAlarmListResponse. Anything thrown along the way goes to getDeviceAlarmListError on the
 * main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.google.gson.JsonElement
import com.elrazo.homelifesdk.bean.DeviceAlarmModel
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * @Description 异步用
 **/
internal suspend fun doGetDeviceAlarmList(
        pageSize: String,
        pageNum: String,
        deviceId: String?,
        deviceTypeId: String?,
        startTime: String?,
        endTime: String?,
        callBack: IHLResultCallback<List<DeviceAlarmModel>>
) {
    try {
        // "-1" for either paging value requests the full, unpaged list
        val response: BaseResponse<out JsonElement> = if (pageSize != "-1" && pageNum != "-1") {
            RequestArgs.Builder()
                    .addIgnoreNullValue("deviceId", deviceId)
                    .addIgnoreNullValue("deviceTypeId", deviceTypeId)
                    .addIgnoreNullValue("pageNum", pageNum)
                    .addIgnoreNullValue("pageSize", pageSize)
                    .addIgnoreNullValue("startTime", startTime)
                    .addIgnoreNullValue("endTime", endTime)
                    .build().let { requestArgs ->
                RetrofitUtil.getDeviceAlarmList(requestArgs.stringMaps)
            }
        } else {
            // The full-list request still carries pageNum and pageSize, so a "-1" value is sent to
            // the server as it is.
            RequestArgs.Builder()
                    .addIgnoreNullValue("deviceId", deviceId)
                    .addIgnoreNullValue("deviceTypeId", deviceTypeId)
                    .addIgnoreNullValue("pageNum", pageNum)
                    .addIgnoreNullValue("pageSize", pageSize)
                    .addIgnoreNullValue("startTime", startTime)
                    .addIgnoreNullValue("endTime", endTime)
                    .build().let { requestArgs ->
                RetrofitUtil.getAllDeviceAlarmList(requestArgs.stringMaps)
            }
        }
        HLDeviceManager.doCheckResponse(response, callBack) {
            // The original paging strings travel with the response, so the handler sees the same
            // values that chose the endpoint.
            getDeviceAlarmListResult(pageSize, pageNum, response, callBack)
        }
    } catch (t: Throwable) {
        // Errors are moved onto the main dispatcher, so the callback's error path always runs on
        // the main thread.
        withContext(Dispatchers.Main) {
            getDeviceAlarmListError(callBack, t)
        }
    }
}
