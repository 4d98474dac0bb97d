/*
 * Hands the response's data to the callback's success method, and does nothing when the callback
 * is null.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLHouseMemberInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback

//通知业务层成功
fun notifyHouseMemberSuccess(
    callback: IHLResultCallback<HLHouseMemberInfo>?,
    houseMemberResponse: BaseResponse<HLHouseMemberInfo>
) {
    callback?.onSuccess(houseMemberResponse.data)
}
