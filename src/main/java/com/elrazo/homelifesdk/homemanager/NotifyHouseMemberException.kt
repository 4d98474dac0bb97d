/*
 * Reports a caught exception to the callback under the same fixed code that reportInviteError
 * uses.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.HLHouseMemberInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback

//通知业务层失败 带了异常信息
fun notifyHouseMemberException(
    callback: IHLResultCallback<HLHouseMemberInfo>?, e: Exception
) {
    callback?.onError("1001002", e.message)
}
