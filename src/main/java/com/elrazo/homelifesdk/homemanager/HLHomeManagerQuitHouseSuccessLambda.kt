/*
 * Signals a successful house quit with a null result; a null callback is skipped.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class HLHomeManagerQuitHouseSuccessLambda(
    private val resultCallback: IHLResultCallback<Any>?
) {

    suspend operator fun invoke() {
        resultCallback?.onSuccess(null)
    }
}
