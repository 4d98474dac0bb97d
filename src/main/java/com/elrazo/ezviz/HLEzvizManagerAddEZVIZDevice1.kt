/*
 * Holds the arguments for adding a device as a no-argument function, and each invoke starts a
 * coroutine on the IO dispatcher that passes them unchanged to addEZVIZDeviceLaunched.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class HLEzvizManagerAddEZVIZDevice1(
    private val houseId: String,
    private val roomId: String,
    private val deviceTypeId: String,
    private val devSn: String,
    private val safeCode: String,
    private val callBack: IHLResultCallback<Any>,
) : () -> Unit {

    override fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            addEZVIZDeviceLaunched(houseId, roomId, deviceTypeId, devSn, safeCode, callBack)
        }
    }
}
