/*
 * Adds a house: collects the name and optional styling fields, posts them via
 * RetrofitUtil.addHouseV2, and passes the response to doCheckResponseV2 with addHouseV2Check as
 * the next step.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil

internal suspend fun HLHomeManager.addHouseV2Request(
    houseName: String,
    backgroundImage: String?,
    icon: String?,
    backgroundColor: String?,
    resultCallback: IHLResultCallback<Any>?
) {
    // Any Throwable raised while building, sending or checking the request goes to addHouseV2Error
    // instead of reaching the caller.
    try {
        val rawProperties = RequestArgs.Builder()
            .add("houseName", houseName)
            .addIgnoreNullValue("backgroundImage", backgroundImage)
            .addIgnoreNullValue("icon", icon)
            .addIgnoreNullValue("backgroundColor", backgroundColor)
            .build()
            .stringMaps

        val response = RetrofitUtil.addHouseV2(rawProperties)
        HLHomeManager.doCheckResponseV2(response, resultCallback) {
            addHouseV2Check(resultCallback)
        }
    } catch (e: Throwable) {
        addHouseV2Error(resultCallback, e)
    }
}
