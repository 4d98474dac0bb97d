/*
 * Sends a house's updated device-notification list on a background coroutine and reports the
 * outcome to the optional callback on the main thread.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLNotificationBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun HLHomeManager.membersDeviceNotificationUpdateRequest(
    houseId:String,
    list:Array<HLNotificationBean>, callback: IHLResultCallback<Any>?) {
    launchDefaultSupervisor {
        try {
            // The whole array goes into the request arguments under the "deviceNotifyList" key,
            // and the builder's resulting map is what gets sent.
            val map = RequestArgs.Builder().addIgnoreNullValue("deviceNotifyList",list).build().originMaps
            val response = RetrofitUtil.membersDeviceNotificationUpdate(houseId,map)
            doCheckResponseV2(response,callback) {
                withContext(Dispatchers.Main) {
                    // Success has no payload, so callers typed on Any receive null here.
                    callback?.onSuccess(null)
                }
            }
        } catch (e: Throwable) {
            log("HLAccountManager","#exception:${e.message}")
            // Failures while building, sending or checking the request all reach the callback as
            // "1001002" with the exception message.
            withContext(Dispatchers.Main) {
                callback?.onError("1001002",e.message)
            }
        }
    }
}
