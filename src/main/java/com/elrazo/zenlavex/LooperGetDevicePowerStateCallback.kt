/*
 * Walks the devices one at a time to read their power states. Each reply is loaded into the shared
 * mKKACManager, and the device is marked open when the manager's powerState then reads 1. On
 * success or failure, looperGetDevicePowerState moves on to index + 1 with gameOver, so one failed
 * read does not stop the walk.
 */
package com.elrazo.zenlavex

import com.hzy.tvmao.interf.IRequestResult
import com.hzy.tvmao.ir.ac.ACStateV2
import com.zenlavex.homemate.common.lib.parser.Json

class LooperGetDevicePowerStateCallback(
    private val device: HMDevice,
    private val index: Int,
    private val devices: ArrayList<HMDevice>,
    private val gameOver: () -> Unit
) : IRequestResult<ACStateV2> {
    override fun onSuccess(msg: String, acStateV2: ACStateV2?) {
        val jsonString = if (acStateV2 != null) Json.get().toJson(acStateV2) else ""
        ZenlavexSdkCtrlImpl.mKKACManager.setACStateV2FromString(jsonString)
        device.isOpen = ZenlavexSdkCtrlImpl.mKKACManager.powerState == 1
        ZenlavexSdkCtrlImpl.looperGetDevicePowerState(index + 1, devices, gameOver)
    }

    override fun onFail(code: Int, msg: String) {
        ZenlavexSdkCtrlImpl.looperGetDevicePowerState(index + 1, devices, gameOver)
    }
}
