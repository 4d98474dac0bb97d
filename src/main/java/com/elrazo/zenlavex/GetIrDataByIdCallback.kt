/*
 * Passes only the first IrData of an IrDataList to the callback, or null when the list itself is
 * null. Any further entries are ignored, and failures forward the code as text.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.hzy.tvmao.interf.IRequestResult
import com.seldeno.app.data.IrData
import com.seldeno.app.data.IrDataList

class GetIrDataByIdCallback(private val callback: IHLResultCallback<IrData>) : IRequestResult<IrDataList> {
    override fun onFail(code: Int?, msg: String?) {
        callback.onError(code.toString(), msg)
    }

    override fun onSuccess(msg: String?, result: IrDataList?) {
        callback.onSuccess(result?.irDataList?.firstOrNull())
    }
}
