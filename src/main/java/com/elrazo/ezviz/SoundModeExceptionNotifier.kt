/*
 * Reports an exception thrown during the sound-mode query with a fixed error code and the
 * exception's message.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback

/** 报警音异常结果通知器 */
@JvmInline
internal value class SoundModeExceptionNotifier(
    val value: Pair<IHLResultCallback<Int>, Throwable>
) {

    /** 回调异常错误 */
    fun deliver() {
        value.first.onError("1001002", value.second.message)
    }

}
