/*
 * Wraps the device online check as a no-argument function that callers can hold and invoke later.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 设备在线信息查询，协程
 */
internal class CheckDeviceOnlineLambda(private val devSn: String, private val callBack : IHLResultCallback<Int>) : () -> Unit {
    override fun invoke() {
        launchRequest()
    }

    /**
     * 启动协程查询接口
     */
    private fun launchRequest() {
        // GlobalScope ties the coroutine to no lifecycle, so invoke returns before the callback
        // fires.
        GlobalScope.launch(Dispatchers.IO) {
            checkDeviceOnlineRequest(devSn, callBack)
        }
    }
}
