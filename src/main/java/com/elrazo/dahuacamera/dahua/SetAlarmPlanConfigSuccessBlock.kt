/*
 * Reports success to the callback with a null result, which its Any? type allows.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class SetAlarmPlanConfigSuccessBlock(
    private val callBack: IHLResultCallback<Any?>,
) {

    operator fun invoke() {
        callBack.onSuccess(null)
    }
}
