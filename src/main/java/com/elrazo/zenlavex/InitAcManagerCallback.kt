/*
 * Loads an air-conditioner state into the shared mKKACManager: a non-null ACStateV2 is serialized
 * to JSON, and null gives an empty string.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.hzy.tvmao.interf.IRequestResult
import com.hzy.tvmao.ir.ac.ACStateV2
import com.zenlavex.homemate.common.lib.parser.Json

class InitAcManagerCallback(private val callback: IHLResultCallback<Any>) : IRequestResult<ACStateV2> {
    override fun onSuccess(msg: String, acStateV2: ACStateV2?) {
        val jsonString = if (acStateV2 != null) Json.get().toJson(acStateV2) else ""
        ZenlavexSdkCtrlImpl.mKKACManager.setACStateV2FromString(jsonString)
        callback.onSuccess(null)
    }

    override fun onFail(code: Int, msg: String) {
        // Failure is also reported as success with null, so callers go on whether or not a state
        // was loaded.
        callback.onSuccess(null)
    }
}
