/*
 * Fetches the upgrade status for one serial number and passes the response, callback and a
 * QueryUpgradeStatusResponseBlock to HLDHManager.checkResponse.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.DHUpgradeStatus
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @param devSn 序列号
 */
internal class QueryUpgradeStatusTask(
    private val devSn: String,
    private val callBack: IHLResultCallback<DHUpgradeStatus>
) {

    suspend fun run() {
        try {
            val response = RetrofitUtil.dhQueryUpgradeStatus(devSn)
            HLDHManager.checkResponse(
                response,
                callBack,
                QueryUpgradeStatusResult(callBack, response)
            )
        } catch (e: Throwable) {
            // Failures from either the request or checkResponse are reported on the main
            // dispatcher, so the callback runs on the main thread.
            withContext(Dispatchers.Main) {
                QueryUpgradeStatusErrorBlock(callBack, e).invoke()
            }
        }
    }
}
