/*
 * Report a fixed bind status of 0 or 2, always through the callback's success path.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.reportBindStatus0(callBack: IHLResultCallback<Int>) {
    callBack.onSuccess(0)
}

internal suspend fun CoroutineScope.reportBindStatus2(callBack: IHLResultCallback<Int>) {
    callBack.onSuccess(2)
}
