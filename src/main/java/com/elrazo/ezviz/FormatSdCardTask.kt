/*
 * Formats a device's storage through EZGlobalSDK when this object is invoked as a function. The
 * blocking SDK call runs on Dispatchers.IO, and every outcome reaches the callback on the main
 * dispatcher.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.exception.BaseException
import com.videogo.openapi.EZGlobalSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FormatSdCardTask(
    private val deviceSn: String,
    private val callBack: IHLResultCallback<Any>
) : () -> Unit {
    override fun invoke(){
        // GlobalScope is tied to no lifecycle, so the format keeps running after the caller goes
        // away.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val formatStorage = EZGlobalSDK.getInstance().formatStorage(deviceSn, 0)
                withContext(Dispatchers.Main) {
                    if (formatStorage) {
                        callBack.onSuccess(null)
                    } else {
                        // A false result and any throwable that is not an SDK exception report
                        // this same code.
                        callBack.onError("1001002", "error.")
                    }
                }
            } catch (e: BaseException) {
                withContext(Dispatchers.Main) {
                    // SDK exceptions report their own code as text, and the message is null when
                    // errorInfo is missing.
                    callBack.onError(e.errorCode.toString(), e.errorInfo?.description)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    callBack.onError("1001002", e.message)
                }
            }
        }
    }
}
