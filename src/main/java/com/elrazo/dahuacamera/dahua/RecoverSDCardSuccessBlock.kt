/*
 * Delivers the SD card recovery result text to the caller through onSuccess.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal class RecoverSDCardSuccessBlock(
    private val callBack: IHLResultCallback<String>,
    private val msg: String
) {

    operator fun invoke() {
        callBack.onSuccess(msg)
    }
}
