/*
 * Reports a failed upgrade-status query via onError with a fixed code and the throwable's message.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.DHUpgradeStatus
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class QueryUpgradeStatusErrorBlock(
    private val callBack: IHLResultCallback<DHUpgradeStatus>,
    private val e: Throwable
) {

    fun invoke() {
        callBack.onError("1001002", e.message)
    }
}
