/*
 * Sets up the AC in two steps. First, the first IrData of the list initializes mKKACManager with
 * its rid and exts. Then the default AC status for that rid is requested and loaded into the
 * manager as JSON. The callback gets success only after both steps; a failure in either step
 * reports 1001002 with an empty message.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.hzy.tvmao.interf.IRequestResult
import com.hzy.tvmao.ir.ac.ACStateV2
import com.seldeno.app.data.IrDataList
import com.zenlavex.homemate.api.MagicCubeApi
import com.zenlavex.homemate.common.lib.parser.Json

class InitDefaultAcManagerCallback(private val callback: IHLResultCallback<Any>) : IRequestResult<IrDataList> {
    override fun onSuccess(msg: String, result: IrDataList) {
        // Only the first IR data entry is used, and its rid drives both the init and the status
        // lookup.
        val irData = result.irDataList.firstOrNull()
        if (irData == null) {
            callback.onError("1001002", "")
            return
        }
        ZenlavexSdkCtrlImpl.mKKACManager.initIRData(irData.rid, irData.exts, null)
        MagicCubeApi.getDefaultAcStatus(irData.rid.toString(), object : IRequestResult<ACStateV2> {
            override fun onSuccess(msg: String, acStateV2: ACStateV2?) {
                val jsonString = if (acStateV2 != null) Json.get().toJson(acStateV2) else ""
                ZenlavexSdkCtrlImpl.mKKACManager.setACStateV2FromString(jsonString)
                callback.onSuccess(null)
            }

            override fun onFail(code: Int, msg: String) {
                callback.onError("1001002", "")
            }
        })
    }

    override fun onFail(code: Int, msg: String) {
        callback.onError("1001002", "")
    }
}
