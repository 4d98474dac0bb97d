/*
 * Adds a gateway device through RetrofitUtil.addDeviceV2 and checks the response with
 * HLDeviceManager.doCheckResponseV2, reporting results on the main thread.
 *
 * Registers a sub-device under a gateway with the server, then waits for a device-add push event,
 * reporting through HLDeviceManager.mGateWayDevAddCallBack on the main thread. A successful
 * request arms a delayed -1024 message on mH and subscribes to device-add events; the first event
 * removes that message, unsubscribes and delivers the device. Server errors and exceptions end the
 * attempt and clear the stored callback.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.iotmanager.IotManager
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * - 添加智能智能设备.
 *
 * @param "houseId" 房屋的ID.
 * @param "roomId" 房间的ID.
 * @param "deviceTypeId" 设备的类型ID.
 * @param "udid" 设备编号.
 * @param "mac" 设备的mac编码.
 */
internal suspend fun doAddGateWayDevice(houseId: String, roomId: String?, deviceTypeId: String, udid: String, mac: String, callBack: IHLResultCallback<Any>?) {
    try {
        // Only the type ID, udid and mac go in the map; houseId and roomId are passed to
        // addDeviceV2 as separate arguments, with a null roomId sent as "".
        val args = RequestArgs.Builder()
            .add("deviceTypeId", deviceTypeId)
            .add("udid", udid)
            .add("mac", mac).build().stringMaps

        HLDeviceManager.doCheckResponseV2(
            RetrofitUtil.addDeviceV2(houseId, roomId ?: "", args),
            callBack
        ) {
            // The success report is launched in GlobalScope instead of awaited, and nothing is
            // reported when callBack is null.
            GlobalScope.launch(Dispatchers.Main) {
                callBack?.onSuccess(null)
            }
        }
    } catch (e: Throwable) {
        // Errors use the same code, "1001002", as the DooYa add.
        withContext(Dispatchers.Main) {
            callBack?.onError("1001002", e.message)
        }
    }
}

internal suspend fun HLDeviceManager.doAddGateWayDeviceWithWaiting(
    houseId: String,
    roomId: String?,
    deviceTypeId: String, //产品ID
    gateWayId: String, //网关Id
    waitingTime: Long?, //添加等待时间
    callback: IHLResultCallback<HLDevice>?
) {
    try {
        val addDeviceRequest = RequestArgs.Builder()
            .add("deviceTypeId", deviceTypeId)
            .add("parentId", gateWayId)
            .build()
        // A null roomId is sent as an empty string.
        val response =
            RetrofitUtil.addDeviceV2(houseId, roomId ?: "", addDeviceRequest.stringMaps)
        if (response.responseSuccess()) {
            // Clearing any pending -1024 message and earlier subscription first makes a repeated
            // call restart the wait rather than stack timers or listeners.
            HLDeviceManager.mH.removeMessages(-1024)
            IotManager.messageParse?.unSubscribeDevAdd()
            // With waitingTime null the delay is 60 * 1000 = 60000 ms.
            HLDeviceManager.mH.sendEmptyMessageDelayed(
                -1024,
                waitingTime ?: 60 * 1000
            )
            IotManager.messageParse?.subscribeDevAdd {
                // 移除添加超时消息
                HLDeviceManager.mH.removeMessages(-1024)
                IotManager.messageParse?.unSubscribeDevAdd()
                GlobalScope.launch(Dispatchers.Main) {
                    HLDeviceManager.mGateWayDevAddCallBack?.onSuccess(it)
                    HLDeviceManager.mGateWayDevAddCallBack = null
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                HLDeviceManager.mGateWayDevAddCallBack?.onError(
                    response.codeValue().toString(), response.messageValue()
                )
                HLDeviceManager.mGateWayDevAddCallBack = null
            }
        }
    } catch (t: Throwable) {
        withContext(Dispatchers.Main) {
            // Exceptions go to the callback parameter with code 1001002.
            mH.removeMessages(-1024)
            callback?.onError(
                "1001002",
                t.message
            )
            HLDeviceManager.mGateWayDevAddCallBack = null
        }
    }
}
