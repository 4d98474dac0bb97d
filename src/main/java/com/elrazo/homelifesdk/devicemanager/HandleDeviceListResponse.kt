/*
 * Parses a device list response into HLDevice objects and stores them in the manager's session.
 * Then, on the main thread, it sorts them by deviceTypeId into vendor groups and counts the
 * non-empty groups in a shared counter. Vendors whose status is 0 get an SDK init whose callback
 * hands that counter to doCalculate, while already-initialized zenlavex and fotile groups are
 * refreshed in place. The caller's callback receives the full list at the end, without waiting for
 * any init.
 */
package com.elrazo.homelifesdk.devicemanager

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.sdkmanager.SdkCtrlManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 处理设备列表返回
 * @receiver HLDeviceManager
 * @param it BaseResponseV2<JsonArray>
 * @param callBack IHLResultCallback<MutableList<HLDevice>>
 */
internal suspend fun HLDeviceManager.handleDeviceListResponse(
    it: BaseResponseV2<JsonArray>,
    callBack: IHLResultCallback<List<HLDevice>>
) {
    // A null data array leaves this list empty: no group is filled, the counter stays 0, no init
    // starts and the caller gets an empty list.
    val alarmLists = mutableListOf<HLDevice>()
    val gson = Gson()
    it.data?.forEach {
        val device = gson.fromJson(it, HLDevice::class.java)
        device.setIdValue()
        alarmLists.add(device)
    }
    // The session is created on first use and reused by later refreshes.
    if (mDeviceSession == null) mDeviceSession = DeviceManagerSession()
    mDeviceSession?.deviceListsRefresh(alarmLists)

    // ******************************上面通用取数据****************************** //
    withContext(Dispatchers.Main) {
        // 需要拉取详情的设备
        val detailLists = mutableListOf<HLDevice>()
        // zenlavex
        val zenlavexLists = mutableListOf<HLDevice>()
        // fotile
        val fotileLists = mutableListOf<HLDevice>()
        // Dh
        val dhLists = mutableListOf<HLDevice>()
        // Ezviz
        val ezvizLists = mutableListOf<HLDevice>()

        // The vendor id sets don't overlap, so each device joins at most one vendor group; devices
        // with other ids are still returned in alarmLists.
        alarmLists.forEach {
            if (it.deviceTypeId == "55") {
                detailLists.add(it)
            }
            // ************************** zenlavex ************************** //
            if (it.deviceTypeId == "52") {
                zenlavexLists.add(it)
            }

            if (it.deviceTypeId == "53" ||
                it.deviceTypeId == "81" ||
                it.deviceTypeId == "83" ||
                it.deviceTypeId == "84" ||
                it.deviceTypeId == "85" ||
                it.deviceTypeId == "86" ||
                it.deviceTypeId == "87"
            ) {
                // fotile
                fotileLists.add(it)
            }

            if (it.deviceTypeId == "70" ||
                it.deviceTypeId == "62"
            ) {
                // Dh
                dhLists.add(it)
            }

            if (it.deviceTypeId == "56" ||
                it.deviceTypeId == "71"
            ) {
                // Ezviz
                ezvizLists.add(it)
            }
        }

        // One count per non-empty vendor group: a list holding types "52", "53" and "70" gives 3,
        // while only "55" devices give 0. Callbacks read element later, seeing the count as it is
        // then.
        val initOverSign = Ref.IntRef()
        if (zenlavexLists.size > 0) {
            initOverSign.element++
        }

        if (fotileLists.size > 0) {
            initOverSign.element++
        }

        if (dhLists.size > 0) {
            initOverSign.element++
        }

        if (ezvizLists.size > 0) {
            initOverSign.element++
        }

        // Reset before any vendor init or doCalculate call in this pass.
        runTimes = 0

        // ************************** zenlavex ************************** //
        // 初始化失败，重新初始化
        if (zenlavexInitStatus == 0 && zenlavexLists.size > 0) {
            try {
                // Status is set to 1 before the call so the next refresh takes the refresh branch
                // instead of starting a second init; the catch puts it back to 0 so a later
                // refresh retries.
                zenlavexInitStatus = 1

                SdkCtrlManager.initSDKDynamic(2, DeviceListsV2InitCallback(zenlavexLists, initOverSign, callBack, alarmLists))
            } catch (e: Throwable) {
                zenlavexInitStatus = 0
                log("HLDeviceManager", "#refresh zenlavex exception:${e.message}")
                // A thrown init never reaches the callback, so doCalculate is called here to
                // account for this group.
                doCalculate(initOverSign.element, callBack, alarmLists)
            }
        } else if (zenlavexInitStatus == 1) {
            // Runs whenever zenlavex status is 1, even with an empty group; each entry is swapped
            // for the manager's current object with the same serial, while alarmLists keeps the
            // parsed objects.
            log("HLDeviceManager", "#刷新Orvibo设备")
            SdkCtrlManager.zenlavexSdkCtrl()?.refreshDevStatus()
            // 刷新最新设备列表
            zenlavexLists.forEachIndexed { index, it ->
                checkDeviceExistBySn(it.deviceSn ?: "")?.let { newDevice ->
                    zenlavexLists[index] = newDevice
                }
            }
        }

        // ************************** fotile ************************** //
        // 初始化失败，重新初始化
        if (fotileLists.size > 0) {
            // Unlike zenlavex, both branches need a non-empty group; any status other than 0 leads
            // to an online update and entry swap without a new init.
            if (fotileInitStatus == 0) {
                try {
                    fotileInitStatus = 1
                    SdkCtrlManager.initSDKDynamic(3, FotileInitCallback(fotileLists, initOverSign, callBack, alarmLists))
                } catch (e: Throwable) {
                    fotileInitStatus = 0
                    log("HLDeviceManager", "#refresh fotile exception:${e.message}")
                    doCalculate(initOverSign.element, callBack, alarmLists)
                }
            } else {
                // fotile
                SdkCtrlManager.fotileSdkCtrl()?.updateDevOnline(fotileLists)
                // 刷新最新设备列表
                fotileLists.forEachIndexed { index, it ->
                    checkDeviceExistBySn(it.deviceSn ?: "")?.let { newDevice ->
                        fotileLists[index] = newDevice
                    }
                }
            }
        }

        // ************************* Dh *************************** //
        // 初始化失败，重新初始化
        if (dhInitStatus == 0 && dhLists.size > 0) {
            try {
                dhInitStatus = 1

                // Dh and Ezviz have no refresh branch: when their status is already 1 nothing is
                // done for them here.
                SdkCtrlManager.initSDKDynamic(0, DhInitCallback(initOverSign, callBack, alarmLists))
            } catch (e: Throwable) {
                dhInitStatus = 0
                log("HLDeviceManager", "#refresh dhLists exception:${e.message}")
                doCalculate(initOverSign.element, callBack, alarmLists)
            }
        }

        // ************************* Ezviz *************************** //
        // 初始化失败，重新初始化
        if (ezvizInitStatus == 0 && ezvizLists.size > 0) {
            try {
                ezvizInitStatus = 1

                SdkCtrlManager.initSDKDynamic(1, EzvizInitCallback(initOverSign, callBack, alarmLists))
            } catch (e: Throwable) {
                // Here doCalculate runs before the status reset, the reverse of the Dh and fotile
                // catch blocks.
                log("HLDeviceManager", "#refresh ezviz exception:${e.message}")
                doCalculate(initOverSign.element, callBack, alarmLists)
                ezvizInitStatus = 0
            }
        }

        // ******************************* detail *************************** //
        detailLists.forEach {
            getDeviceDetailByIdV2(it.deviceNo, DeviceDetailCallback())
        }

        // Runs once the inits are started, without waiting for their callbacks.
        callBack.onSuccess(alarmLists)
    }
}
