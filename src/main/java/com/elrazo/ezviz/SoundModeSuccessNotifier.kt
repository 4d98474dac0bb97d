/*
 * Passes the alarm sound mode from a successful response to the callback, and a missing data body
 * yields null rather than an error.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLEzvizSoundBean
import com.elrazo.homelifesdk.callback.IHLResultCallback

/** 报警音成功结果通知器 */
@JvmInline
internal value class SoundModeSuccessNotifier(
    val value: Pair<IHLResultCallback<Int>, BaseResponse<HLEzvizSoundBean?>>
) {

    /** 回调成功 */
    fun deliver() {
        value.first.onSuccess(value.second.data?.alarmSoundMode)
    }

}
