/*
 * Turns an AcIr lookup into a control call: success sends its frequency and pulse to ctrlTvOrAc
 * for this device, and failure reports 1001002 with "code,msg" as the message.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.hzy.tvmao.interf.IRequestResult
import com.seldeno.app.data.AcIr
import com.zenlavex.homemate.bo.Device

class CtrlIracRequestResult(private val device: Device, private val callback: IHLResultCallback<Any>) :
    IRequestResult<AcIr> {
    override fun onSuccess(msg: String, result: AcIr) {
        ZenlavexSdkCtrlImpl.ctrlTvOrAc(device.deviceId, result.frequency, result.pulse, callback)
    }

    override fun onFail(code: Int, msg: String) {
        callback.onError("1001002", "$code,$msg")
    }
}
