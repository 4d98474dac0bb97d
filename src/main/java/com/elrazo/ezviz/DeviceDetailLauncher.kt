/*
 * Starts a device-detail lookup as a fire-and-forget GlobalScope coroutine on the IO dispatcher,
 * so invoke returns immediately and results arrive only through the callback.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.openapi.bean.EZDeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** 设备详情获取协程启动器 */
@JvmInline
internal value class DeviceDetailLauncher(
    val value: Pair<String, IHLResultCallback<EZDeviceInfo>>
) : () -> Unit {

    /** 在协程作用域中启动设备详情获取流程 */
    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            DeviceDetailFetcher(value.first to value.second).fetch()
        }
    }

}
