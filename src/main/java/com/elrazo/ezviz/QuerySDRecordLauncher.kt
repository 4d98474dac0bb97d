/*
 * Runs an SD-card record search for one device over a start-to-end time window as a
 * fire-and-forget job. It hands either the list of records or an error to the callback on the main
 * thread. Callers build it with the query and invoke it like a function. Each invoke launches a
 * new GlobalScope coroutine, so nothing ties the job to a lifecycle.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.exception.BaseException
import com.videogo.openapi.EZGlobalSDK
import com.videogo.openapi.bean.EZDeviceRecordFile
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuerySDRecordLauncher(
    private val deviceSn: String,
    private val startTime: Calendar,
    private val endTime: Calendar,
    private val callBack: IHLResultCallback<List<EZDeviceRecordFile>>
) : () -> Unit {
    override fun invoke() {
        // Searches the device's SD card on the IO dispatcher and reports back on the main thread
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // If the search returns null, this list stays empty, so the callback gets an empty
                // list and never null.
                val recordFiles = mutableListOf<EZDeviceRecordFile>()
                EZGlobalSDK.getInstance()
                    .searchRecordFileFromDevice(deviceSn, 0, startTime, endTime)
                    ?.let { recordFiles.addAll(it) }

                withContext(Dispatchers.Main) {
                    callBack.onSuccess(recordFiles)
                }
            } catch (e: BaseException) {
                withContext(Dispatchers.Main) {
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
