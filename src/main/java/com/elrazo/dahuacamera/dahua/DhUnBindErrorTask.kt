/*
 * Reports an unbind failure with code 1001002 and the throwable's message, on whatever thread
 * calls run.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.HLDHUnBindDeviceInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class DhUnBindErrorTask(private val callBack: IHLResultCallback<HLDHUnBindDeviceInfo>, private val e: Throwable) {
    fun run() {
        callBack.onError("1001002", e.message)
    }
}
