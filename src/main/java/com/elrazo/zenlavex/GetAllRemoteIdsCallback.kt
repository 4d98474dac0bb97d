/*
 * Passes the rids of a RemoteList result to the callback as the list of remote ids; on failure the
 * numeric code is passed on as a string with the message.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.hzy.tvmao.interf.IRequestResult
import com.seldeno.app.data.RemoteList

class GetAllRemoteIdsCallback(private val callback: IHLResultCallback<List<Int>>) : IRequestResult<RemoteList> {
    override fun onSuccess(msg: String, result: RemoteList) {
        callback.onSuccess(result.rids)
    }

    override fun onFail(code: Int, msg: String) {
        callback.onError(code.toString(), msg)
    }
}
