/*
 * Launches a fire-and-forget coroutine that reads a device's storage status from the SDK off the
 * main thread, then switches to the main dispatcher to deliver exactly one outcome through the
 * notify helpers. The class is itself a no-argument function, so it can be passed anywhere a () ->
 * Unit is expected and run later.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.videogo.exception.BaseException
import com.videogo.openapi.EZGlobalSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the SD card status of a device on the IO dispatcher and reports the result on the main thread.
 */
internal class DeviceSdStatusLauncher(private val deviceSn: String, private val callBack: IHLResultCallback<Int>) :
    () -> Unit {
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val data = EZGlobalSDK.getInstance().getStorageStatus(deviceSn)
                log("HLEzvizManager", "#getDeviceSDStatusBySn,size:${data?.size}")
                // Null and an empty list both take the empty-status path; only the first entry's
                // status is logged, but the whole list is passed on.
                if (!data.isNullOrEmpty()) {
                    log("HLEzvizManager", "#getDeviceSDStatusBySn,statue:${data[0].status}")
                    withContext(Dispatchers.Main) {
                        SdStatusSuccessBlock(callBack, data)(this)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        SdStatusNotQueriedBlock(callBack)(this)
                    }
                }
            } catch (e: BaseException) {
                withContext(Dispatchers.Main) {
                    SdStatusErrorBlock(callBack, e)(this)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    SdStatusExceptionBlock(callBack, e)(this)
                }
            }
        }
    }

}
