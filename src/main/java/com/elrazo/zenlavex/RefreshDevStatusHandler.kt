/*
 * Handles the result code of a device-status refresh. On code 0 it broadcasts the current family's
 * Zenlavex data, or, when no current family exists, first creates one for the current user and then
 * broadcasts a null status. Other codes are ignored.
 */
package com.elrazo.zenlavex

import com.elrazo.homelifesdk.HLIotSdk
import com.zenlavex.homemate.api.FamilyApi
import com.zenlavex.homemate.event.BaseEvent
import com.zenlavex.homemate.model.family.FamilyManager
import com.zenlavex.homemate.sharedPreferences.UserCache

/**
 * 刷新设备状态回调处理
 */
internal object RefreshDevStatusHandler : Function2<Int, String?, Unit> {
    override fun invoke(code: Int, message: String?) {
        when (code) {
            0 -> {
                val familyId = FamilyManager.getCurrentFamilyId()
                if (familyId == null) {
                    FamilyApi.createFamily(
                        UserCache.getCurrentUserId(HLIotSdk.context),
                        "hihome-life"
                    ) { event: BaseEvent, _ ->
                        if (event.result == 0) {//创建家成功
                            familyId?.apply { ZenlavexSdkCtrlImpl.getZenlavexData(this) }
                            // Runs only when family creation reports result 0; any other result
                            // leaves nothing broadcast.
                            ZenlavexSdkCtrlImpl.broadcastDevStatus(null)
                        }
                    }
                } else {
                    ZenlavexSdkCtrlImpl.broadcastDevStatus(ZenlavexSdkCtrlImpl.getZenlavexData(familyId))
                }
            }
        }
    }
}
