/*
 * Reports success for an invite response by switching to the main dispatcher and calling
 * notifyInviteSuccess, which passes no payload.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//处理接口调用结果 成功响应
suspend fun inviteHouseMembersResponse(v: BaseResponseV2<Any>, resultCallback: IHLResultCallback<Any>?) {
    //通知业务层 操作接口调用成功
    withContext(Dispatchers.Main) {
        notifyInviteSuccess(resultCallback)
    }
}
