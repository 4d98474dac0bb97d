/*
 * Loads device types, parses each JSON element into HLDeviceType with Gson, and reports the list
 * to the callback on the main dispatcher. A pageNum or pageSize of -1 selects the all-types
 * request. The same test later decides how to read data: either a bare array, or an object whose
 * records field holds the array. Elements that fail to parse are logged and skipped, so the list
 * can be shorter than the response.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elrazo.homelifesdk.bean.HLDeviceType
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun doGetDeviceTypes(
    pageNum: Int,
    pageSize: Int,
    callBack: IHLResultCallback<List<HLDeviceType>>
) {
    try {
        // For example, pageNum 2 with pageSize 20 calls getDeviceTypes, while pageNum -1 with any
        // size calls getAllDeviceTypes, which still receives both values.
        val responseV2 =
            if (pageNum == -1 || pageSize == -1) RetrofitUtil.getAllDeviceTypes(
                pageNum, pageSize
            ) else RetrofitUtil.getDeviceTypes(pageNum, pageSize)
        HLDeviceManager.doCheckResponse(responseV2, callBack) { successData ->

            val list = ArrayList<HLDeviceType>()
            if (pageNum == -1 || pageSize == -1) {
                val jsonArray = responseV2.data as JsonArray
                val asJsonArray = jsonArray.asJsonArray
                if (asJsonArray != null) {
                    for (elem in asJsonArray) {
                        try {
                            val bean = Gson().fromJson(elem, HLDeviceType::class.java)
                            list.add(bean)
                        } catch (exception: Throwable) {
                            log("HLDeviceManager", "#getDeviceTypes,exception:${exception.message}")
                        }
                    }
                }
            } else {
                val jsonObject = responseV2.data as JsonObject
                //对象中有个records对象，是数组
                val jsonArray = jsonObject.get("records")?.asJsonArray
                if (jsonArray != null) {
                    for (elem in jsonArray) {
                        try {
                            val bean = Gson().fromJson(elem, HLDeviceType::class.java)
                            list.add(bean)
                        } catch (exception: Throwable) {
                            log("HLDeviceManager", "#getDeviceTypes,exception:${exception.message}")
                        }
                    }
                }
            }


            withContext(Dispatchers.Main) {
                callBack.onSuccess(list)
            }
        }
    } catch (exception: Throwable) {
        // Failures in the request, in a cast or in the success path are all reported as code
        // 1001002 with the exception message.
        withContext(Dispatchers.Main) {
            callBack.onError("1001002", exception.message)
        }
    }
}
