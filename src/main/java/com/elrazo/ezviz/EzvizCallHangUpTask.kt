/*
 * Wraps a hang-up as a no-argument function that, when invoked, hands callLogId and callBack to
 * ezvizCallHangUp on an IO coroutine.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class EzvizCallHangUpTask(private val callLogId: String, private val callBack: IHLResultCallback<Any>) :
    () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            ezvizCallHangUp(callLogId, callBack)
        }
    }
}
