/*
 * Binds a chime to a doorbell when invoked. A coroutine on the IO dispatcher sends the request,
 * then switches to the main dispatcher to report success with null or the server's error code and
 * message.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HLEzvizManagerBindEzvizChimeWithDoorBellID1(
    private val chimeId: String,
    private val doorbellId: String,
    private val callBack: IHLResultCallback<Any>,
) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The chime id goes in the request map under the key chimeId, while the doorbell
                // id is passed on its own.
                val map = mutableMapOf<String, String>()
                map["chimeId"] = chimeId
                val response =
                    RetrofitUtil.bindEzvizChimeWithDoorBellID(doorbellId, map)
                if (response.responseSuccess()) {
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(null)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        callBack.onError(
                            response.errorCode.toString(),
                            response.errorMsg
                        )
                    }
                }
            } catch (e: Throwable) {
                // Anything thrown is reported with the fixed code 1001002 and the throwable's
                // message, which may be null.
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", e.message)
                }
            }
        }
    }
}
