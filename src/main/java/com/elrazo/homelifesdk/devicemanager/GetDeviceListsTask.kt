/*
 * Fetches a house or room device list from the server, either one page or all devices, and parses
 * it into HLDevice objects. It then stores the list in HLDeviceManager's shared session. On the
 * main thread it refreshes status through the Zenlavex and Fotile controllers and requests details
 * for matching devices before passing the full list to onSuccess. Any throwable, including one
 * from the parsing block, is reported through onError with code "1001002" on the main thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.Gson
import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import com.elrazo.homelifesdk.sdkmanager.SdkCtrlManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun doGetDeviceLists(
    pageSize: String?,
    pageNum: String?,
    houseId: String?,
    roomId: String?,
    callBack: IHLResultCallback<List<HLDevice>>,
) {
    try {
        // All four arguments go into the request map, so pageNum and pageSize are sent even when
        // they are "-1".
        val stringMaps = RequestArgs.Builder()
            .addIgnoreNullValue("houseId", houseId)
            .addIgnoreNullValue("roomId", roomId)
            .addIgnoreNullValue("pageNum", pageNum)
            .addIgnoreNullValue("pageSize", pageSize)
            .build()
            .stringMaps

        // Both values must differ from "-1" for the paged call; for example, pageSize "20" with
        // pageNum "-1" still takes the all-devices call.
        val response =
            if (pageSize != "-1" && pageNum != "-1") {
                RetrofitUtil.getDeviceLists(stringMaps)
            } else {
                RetrofitUtil.getAllDeviceLists(stringMaps)
            }

        HLDeviceManager.doCheckResponse(response, callBack) {
            val deviceLists = arrayListOf<HLDevice>()
            val gson = Gson()
            val jsonArray =
                if (pageSize != "-1" && pageNum != "-1") {
                    // A paged response wraps the array in a "records" field, while the all-devices
                    // response's data is the array itself; missing data leaves jsonArray null and
                    // the list empty.
                    response.data?.asJsonObject?.get("records")?.asJsonArray
                } else {
                    response.data?.asJsonArray
                }
            jsonArray?.forEach {
                val gClass = gson.fromJson<HLDevice>(it, HLDevice::class.java)
                deviceLists.add(gClass)
            }

            // The session is created lazily so the refresh always has a target shared through
            // HLDeviceManager.
            if (HLDeviceManager.mDeviceSession == null) {
                HLDeviceManager.mDeviceSession = DeviceManagerSession()
            }
            HLDeviceManager.mDeviceSession?.deviceListsRefresh(deviceLists)
            // Controller calls, detail requests and the success callback all run on the main
            // thread.
            withContext(Dispatchers.Main) {
                val detailLists = arrayListOf<HLDevice>()
                val zenlavexLists = arrayListOf<HLDevice>()
                val fotileLists = arrayListOf<HLDevice>()
                //判断是否有欧瑞博设备 有则同步欧瑞博设备的属性到本地
                for (device in deviceLists) {
                    // The type ids are distinct, so each device lands in at most one of the three
                    // lists.
                    if (device.deviceTypeId == "55") {
                        detailLists.add(device)
                    }
                    //zenlavex
                    if (device.deviceTypeId == "52") {
                        zenlavexLists.add(device)
                    }
                    //fotile
                    if (device.deviceTypeId == "53") {
                        fotileLists.add(device)
                    }
                }

                // Each controller refresh has its own try, so a failure is only logged and the
                // success callback is still reached.
                if (zenlavexLists.size > 0) {
                    try {
                        log(HLDeviceManager::class.java.simpleName, "#刷新Orvibo设备")
                        SdkCtrlManager.zenlavexSdkCtrl()?.refreshDevStatus()
                        for ((index, device) in zenlavexLists.withIndex()) {
                            //从sdk获取最新的设备略，替换当前设备
                            val newDevice =
                                HLDeviceManager.checkDeviceExistBySn(device.deviceSn ?: "")
                            if (newDevice != null) {
                                // The replacement is made at the same index in zenlavexLists.
                                zenlavexLists[index] = newDevice
                            }
                        }
                    } catch (e: Throwable) {
                        log(HLDeviceManager::class.java.simpleName, "#refresh zenlavex exception:" + e.message)
                    }
                }
                if (fotileLists.size > 0) {
                    try {
                        log(HLDeviceManager::class.java.simpleName, "#刷新Fotile设备")
                        SdkCtrlManager.fotileSdkCtrl()?.updateDevOnline(fotileLists)
                        for ((index, device) in fotileLists.withIndex()) {
                            //从sdk获取最新的设备略，替换当前设备
                            val newDevice =
                                HLDeviceManager.checkDeviceExistBySn(device.deviceSn ?: "")
                            if (newDevice != null) {
                                fotileLists[index] = newDevice
                            }
                        }
                    } catch (e: Throwable) {
                        log(HLDeviceManager::class.java.simpleName, "#refresh fotile exception:" + e.message)
                    }
                }
                // Detail requests are started one per device, each with a new callback, and are
                // not awaited before onSuccess runs.
                for (device in detailLists) {
                    HLDeviceManager.getDeviceDetailByIdV2(
                        device.deviceNo,
                        DeviceDetailCallback()
                    )
                }
                callBack.onSuccess(deviceLists)
            }
        }
    } catch (e: Throwable) {
        // Errors are delivered on the main thread, matching the success path.
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", e.message)
        }
    }
}
