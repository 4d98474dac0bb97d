/*
 * Unwraps a BrandList reply into its brand list for the callback. Because the result may be null,
 * success can deliver null, and a null failure code reaches the callback as the string "null"
 * through toString.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.hzy.tvmao.interf.IRequestResult
import com.seldeno.app.data.BrandList
import com.seldeno.app.data.BrandList.Brand

class GetBrandListsCallback(private val callback: IHLResultCallback<List<Brand>>) :
    IRequestResult<BrandList> {
    override fun onSuccess(msg: String?, result: BrandList?) {
        callback.onSuccess(result?.brandList)
    }

    override fun onFail(code: Int?, msg: String?) {
        callback.onError(code.toString(), msg)
    }
}
