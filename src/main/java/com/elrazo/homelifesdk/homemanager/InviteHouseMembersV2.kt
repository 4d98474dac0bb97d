/*
 * Invites people to a house. The invite entries go under the "users" key and are sent with the
 * house id through RetrofitUtil. The response then goes to HLHomeManager.doCheckResponseV2,
 * together with a success handler from inviteHouseMembersV2Success. Any throwable from the request
 * or the check is logged and reported as error "1001002" on the main dispatcher.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLInviteMemberInfoV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.retrofit.RequestArgs
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 邀请房屋成员v2
 *
 * @param houseId
 * @param phones
 * @param resultCallback
 */
internal suspend fun inviteHouseMembersV2Request(
    houseId: String,
    phones: Array<HLInviteMemberInfoV2>,
    resultCallback: IHLResultCallback<Any>?
) {
    try {
        val args = RequestArgs.Builder()
            .addIgnoreNullValue("users", phones).build().originMaps
        val response = RetrofitUtil.inviteHouseMembersV2(houseId, args)
        HLHomeManager.doCheckResponseV2(
            response,
            resultCallback,
            inviteHouseMembersV2Success(resultCallback)
        )
    } catch (e: Throwable) {
        log("HLAccountManager", "#exception:" + e.message)
        withContext(Dispatchers.Main) {
            resultCallback?.onError("1001002", e.message)
        }
    }
}

/**
 * Returns the handler that doCheckResponseV2 is given for success; it switches to the main
 * dispatcher before passing the body's data to onSuccess.
 */
private fun inviteHouseMembersV2Success(
    resultCallback: IHLResultCallback<Any>?
): suspend (BaseResponseV2<*>) -> Unit = { body ->
    withContext(Dispatchers.Main) {
        resultCallback?.onSuccess(body.data)
    }
}
