/*
 * Finds one device by serial in the account's device list from EZGlobalSDK, page by page. It
 * reports the outcome through exactly one callback wrapper, switched to the main dispatcher. The
 * SDK call runs on the caller's thread; DeviceDetailLauncher uses IO.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.exception.BaseException
import com.videogo.openapi.EZGlobalSDK
import com.videogo.openapi.bean.EZDeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 单个设备详情获取器 */
@JvmInline
internal value class DeviceDetailFetcher(
    val value: Pair<String, IHLResultCallback<EZDeviceInfo>>
) {

    /** 拉取设备列表并匹配指定 sn */
    suspend fun fetch() {
        try {
            val deviceList = ezGetDeviceList()
            var deviceInfo: EZDeviceInfo? = null
            // With duplicate serials the last match wins, and an empty list means not found.
            deviceList.forEach { item ->
                if (item.deviceSerial == value.first) {
                    deviceInfo = item
                }
            }
            val result = deviceInfo
            if (result == null) {
                withContext(Dispatchers.Main) {
                    notifyDeviceNotFound(value.second)
                }
            } else {
                withContext(Dispatchers.Main) {
                    value.second.onSuccess(result)
                }
            }
        } catch (e: BaseException) {
            withContext(Dispatchers.Main) {
                notifyDeviceDetailError(value.second, e)
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                DeviceDetailErrorCallback(value.second to e).deliver()
            }
        }
    }

    /** 调用 SDK 逐页（每页 20 条）获取设备列表，直到某页不满 20 条 */
    private fun ezGetDeviceList(): MutableList<EZDeviceInfo> {
        val deviceList = mutableListOf<EZDeviceInfo>()
        var page = 0
        do {
            val pageList = EZGlobalSDK.getInstance().getDeviceList(page++, 20) ?: break
            deviceList.addAll(pageList)
        } while (pageList.size == 20)
        return deviceList
    }

}
