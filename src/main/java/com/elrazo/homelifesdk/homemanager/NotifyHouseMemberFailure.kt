/*
 * Forwards a failed response's error code, converted to a string, and its message to the callback.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLHouseMemberInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback

//通知业务层 失败
fun notifyHouseMemberFailure(
    callback: IHLResultCallback<HLHouseMemberInfo>?
    ,
    houseMemberResponse: BaseResponse<HLHouseMemberInfo>
) {
    // Skipped when the callback is null.
    callback?.onError(
        houseMemberResponse.errorCode.toString(),
        houseMemberResponse.errorMsg
    )
}
