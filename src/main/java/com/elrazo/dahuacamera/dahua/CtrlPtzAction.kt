/*
 * Sends one pan-tilt move to the camera named by devSn. Invoking the object starts a coroutine on
 * the IO dispatcher, which turns the Cloud direction into a numeric operation, builds the request
 * map and calls the cloud API. The outcome reaches callBack on the main thread, either from the
 * block handed to HLDHManager.checkResponse or from the catch branch.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.Cloud
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pan head operation
 */

internal class CtrlPtzAction(private val cloud: Cloud,
                             private val devSn: String,
                             private val duration: String,
                             private val callBack: IHLResultCallback<Any>) : () -> Unit {

    /**
     * Returns at once, because the request runs later in GlobalScope. Nothing ties it to a
     * caller's lifecycle, and the result arrives only through callBack.
     */
    override fun invoke(): Unit = launchCtrlPtz()

    private fun launchCtrlPtz() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Map the direction to the PTZ operation code
                val operation = when (cloud) {
                    Cloud.up -> 0
                    Cloud.rightUp -> 6
                    Cloud.right -> 3
                    Cloud.rightDown -> 7
                    Cloud.down -> 1
                    Cloud.leftDown -> 5
                    Cloud.left -> 2
                    Cloud.leftUp -> 4
                    // Stop and any direction not listed both map to 10, so an unknown Cloud value
                    // sends a stop rather than failing.
                    Cloud.stop -> 10
                    else -> 10
                }
                val maps = RequestArgs.Builder()
                    .add("deviceSerial",devSn)
                    .add("channelId","0")
                    .add("duration",duration)
                    .add("operation",operation)
                    .build().stringMaps
                val response = RetrofitUtil.dhCtrlLocationPTZ(maps)
                // Check the response before reporting the result
                HLDHManager.checkResponse(response, callBack) {
                    withContext(Dispatchers.Main) { callBack.onSuccess(it) }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main){
                    callBack.onError("1001002", e.message)
                }
            }
        }
    }
}
