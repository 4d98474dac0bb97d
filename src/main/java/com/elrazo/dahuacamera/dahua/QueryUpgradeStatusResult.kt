/*
 * Suspending handler that, when invoked, posts the data of the upgrade-status response supplied at
 * construction to the callback on the main thread.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.DHUpgradeStatus
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class QueryUpgradeStatusResult constructor(
    private val callBack: IHLResultCallback<DHUpgradeStatus>,
    private val response: BaseResponse<DHUpgradeStatus?>
) : suspend (BaseResponse<*>) -> Unit {
    override suspend fun invoke(result: BaseResponse<*>) {
        withContext(Dispatchers.Main) {
            callBack.onSuccess(response.data)
        }
    }
}
