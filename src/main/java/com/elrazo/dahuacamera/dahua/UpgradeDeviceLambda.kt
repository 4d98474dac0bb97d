/*
 * A function object whose invocation starts an IO-dispatcher coroutine that passes the serial
 * number and callback to HLDHManager.upgradeDeviceWork.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class UpgradeDeviceLambda(
    private val devSn: String,
    private val callBack: IHLResultCallback<Any>,
) : () -> Unit {
    override fun invoke() {
        launchUpgrade()
    }

    fun launchUpgrade() {
        // This call returns at once, so the outcome reaches the caller only through the callback.
        GlobalScope.launch(Dispatchers.IO) {
            HLDHManager.upgradeDeviceWork(devSn, callBack)
        }
    }
}
