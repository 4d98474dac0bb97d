/*
 * Hands an IHLResultCallback result on to a luckRequest: LuckSuccess(0) on success, LuckFailed(-1)
 * on error.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.callback.ILuckRequest
import com.elrazo.homelifesdk.callback.LuckFailed
import com.elrazo.homelifesdk.callback.LuckSuccess

internal class LuckResultCallback(private val luckRequest: (ILuckRequest) -> Unit) : IHLResultCallback<Any> {
    override fun onSuccess(result: Any?) = luckRequest.invoke(LuckSuccess(0))

    override fun onError(errorCode: String?, errorMessage: String?) = luckRequest.invoke(LuckFailed(-1))
}
