/*
 * Reports the count held in a shared Ref.IntRef, read only when invoke runs rather than at
 * construction.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlin.jvm.internal.Ref

internal class LocalRecordNumReporter(private val callBack: IHLResultCallback<Int>, private val num: Ref.IntRef) {

    suspend fun invoke() {
        callBack.onSuccess(num.element)
    }
}
