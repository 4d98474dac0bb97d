/*
 * Runs SD card recovery in a coroutine on the IO dispatcher, so invoke returns at once and the
 * callback is notified later.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 存储卡恢复
 */
internal class RecoverSDCardLauncher(
    private val devSn: String,
    private val callBack: IHLResultCallback<String>
) {

    operator fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            RecoverSDCardTask(devSn, callBack).run()
        }
    }

}
