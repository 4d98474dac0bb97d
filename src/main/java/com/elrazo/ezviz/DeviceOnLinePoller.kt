/*
 * Suspends while repeatedly asking HLEzvizManager for the device's bind status, using the shared
 * devHasBeenOnLine flag both as the loop's stop condition and as the result each status callback
 * writes. After the loop it reports success or a timeout on the main dispatcher.
 */
package com.elrazo.ezviz

import com.ezviz.sdk.configwifi.DeviceFinderFromPlatform
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Polls the bind status every 3 seconds, at most 30 times, until the device has been seen online.
 */
internal suspend fun pollDeviceOnLine(deviceSerial: String, deviceType: String, callBack: IHLResultCallback<Any?>) {
    var checkCount = 0
    // With 30 checks and a 3-second delay each, the wait lasts about 90 seconds at most; errors
    // are ignored, so only a successful online result ends it early.
    while (!HLEzvizManager.devHasBeenOnLine && checkCount < 30) {
        HLEzvizManager.checkDeviceBindStatus(deviceSerial, deviceType, object : IHLResultCallback<Int> {
            override fun onSuccess(result: Int?) {
                log("HLEzvizManager", "#checkUntilDeviceOnLine,${result}")
                // Only a result of exactly 1 counts as online; null or any other value sets the
                // flag back to false.
                HLEzvizManager.devHasBeenOnLine = result != null && result == 1
            }

            override fun onError(error: String?, msg: String?) {

            }
        })
        delay(3000)
        // platform discovery is stopped after the first poll
        if (++checkCount == 1) {
            DeviceFinderFromPlatform.getInstance().stop();
        }
    }

    withContext(Dispatchers.Main) {
        if (HLEzvizManager.devHasBeenOnLine) {
            callBack.onSuccess(null)
        } else {
            callBack.onError("1001001", "time out.")
        }
    }
}
