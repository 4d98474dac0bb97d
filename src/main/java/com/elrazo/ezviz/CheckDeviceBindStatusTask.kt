/*
 * Probes an EZVIZ device on the IO dispatcher and turns the outcome into an Int result for
 * callBack. Invoking the task launches a coroutine in GlobalScope, so the caller returns at once
 * and learns the result only through callBack. Error codes fall into fixed groups: some map
 * straight to a bind state, some defer to HLEzvizManager.ezvizDeviceBindStatus, and the rest
 * become HLErrorCode.ERROR_PERMISSION.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.util.TraceInfoHelper
import com.videogo.openapi.EZGlobalSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CheckDeviceBindStatusTask(
    private val devSn: String,
    private val deviceType: String,
    private val callBack: IHLResultCallback<Int>
) :
    Function0<Unit> {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A null probe result is thrown here and reported through callBack by the catch
                // below.
                val result =
                    EZGlobalSDK.getInstance().probeDeviceInfo(devSn, deviceType)
                        ?: throw IllegalStateException("probeDeviceInfo returned no result")
                val error = result.baseException
                // No baseException means the probe succeeded, reported as the plain value 1.
                if (error == null) {
                    withContext(Dispatchers.Main) { callBack.onSuccess(1) }
                } else {
                    log("HLEzvizManager", "#checkDevice,${error.errorCode}")
                    // reportLog below runs once this when statement returns, for every error code.
                    when (error.errorCode) {
                        120002,
                        120023,
                        -> withContext(Dispatchers.Main) { callBack.onSuccess(HLPermissionResult.BIND) }
                        120017,
                        120020,
                        120029,
                        -> {
                            // For these codes a second lookup by devSn decides: true becomes BIND,
                            // while false or null passes on the original probe code and
                            // description.
                            HLEzvizManager.ezvizDeviceBindStatus(devSn,
                                object : IHLResultCallback<HLEzvizBindStatus> {
                                    override fun onSuccess(bind: HLEzvizBindStatus?) {
                                        if (bind?.isBind == true) {
                                            callBack.onSuccess(HLPermissionResult.BIND)
                                        } else {
                                            callBack.onError(
                                                error.errorCode.toString(),
                                                error.errorInfo?.description
                                            )
                                        }
                                    }

                                    override fun onError(code: String?, msg: String?) {
                                        callBack.onError(code, msg)
                                    }
                                }
                            )
                        }
                        120022,
                        120024,
                        -> withContext(Dispatchers.Main) { callBack.onSuccess(HLPermissionResult.NOT_BIND) }
                        else -> withContext(Dispatchers.Main) {
                            callBack.onError(
                                HLErrorCode.ERROR_PERMISSION.toString(),
                                error.errorInfo?.description
                            )
                        }
                    }
                    //日志上报
                    HLEzvizManager.reportLog(
                        "1006001",
                        "萤石绑定状态:" + error.errorCode,
                        TraceInfoHelper.getTraceInfo()
                    )
                }
            } catch (e: Throwable) {
                // Any Throwable from the probe or the callbacks is reported on Main with code
                // 1001002 and its possibly null message.
                withContext(Dispatchers.Main) {
                    callBack.onError(
                        "1001002",
                        e.message
                    )
                }
            }
        }
    }
}
