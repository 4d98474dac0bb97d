/*
 * A no-argument function object that, when invoked, hands the captured device list to the callback
 * as its success result.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class QueryXFDeviceByUidCallback(
    private val callback: IHLResultCallback<List<HMDevice>>,
    private val lists: java.util.ArrayList<HMDevice>
) : () -> Unit {
    override fun invoke() {
        callback.onSuccess(lists)
    }
}
