/*
 * Hands a V2 response's data to the optional callback on the caller's current dispatcher, with no
 * success check or thread switch.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLShareMemberDevice
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal suspend fun HLHomeManagerQueryHouseInviteMemberDeviceV2Success(callback: IHLResultCallback<HLShareMemberDevice>?, response: BaseResponseV2<HLShareMemberDevice>) {
    callback?.onSuccess(response.data)
}
