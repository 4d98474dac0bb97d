/*
 * Reports a server-side failure of the sound-mode query to the callback, converting the response's
 * error code to a string and passing its error message.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLEzvizSoundBean
import com.elrazo.homelifesdk.callback.IHLResultCallback

/** 报警音错误结果通知器 */
@JvmInline
internal value class SoundModeErrorNotifier(
    val value: Pair<IHLResultCallback<Int>, BaseResponse<HLEzvizSoundBean?>>
) {

    /** 回调错误 */
    fun deliver() {
        value.first.onError(value.second.errorCode.toString(), value.second.errorMsg)
    }

}
