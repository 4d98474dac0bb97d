/*
 * Unbinds a device by serial number off the main thread. Invoking the task launches a coroutine on
 * the IO dispatcher that sends the unbind request, then passes the result to
 * HLDHManager.checkResponse along with a DhUnBindResponseHandler.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.HLDHUnBindDeviceInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DhUnBindDeviceInfoTask(
    private val devSn: String,
    private val callBack: IHLResultCallback<HLDHUnBindDeviceInfo>
) : () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val dhResult = RetrofitUtil.dhUnBindDeviceInfo(devSn)
                HLDHManager.checkResponse(dhResult, callBack) { DhUnBindSuccessTask(callBack, dhResult).run() }
            } catch (thr: Throwable) {
                // Any Throwable from the request or the check, not only exceptions, is handed to
                // DhUnBindErrorTask on the main dispatcher.
                withContext(Dispatchers.Main) { DhUnBindErrorTask(callBack, thr).run() }
            }
        }
    }
}
