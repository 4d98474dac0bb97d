/*
 * Queries the server for a device's alarm sound mode through RetrofitUtil. It delivers the outcome
 * on the main dispatcher to a success, error or exception notifier.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.bean.BaseResponse
import com.elrazo.homelifesdk.bean.HLEzvizSoundBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.retrofit.RetrofitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 报警音获取器 */
@JvmInline
internal value class SoundModeFetcher(
    val value: Pair<String, IHLResultCallback<Int>>
) {

    /** 从服务端查询报警音类型并分发结果 */
    suspend fun fetch() {
        try {
            val response: BaseResponse<HLEzvizSoundBean?> = RetrofitUtil.getEzvizSoundMode(value.first)
            // A failed response is not thrown, so the catch below sees only exceptions from the
            // request itself or from a notifier's delivery.
            if (response.responseSuccess()) {
                withContext(Dispatchers.Main) {
                    SoundModeSuccessNotifier(value.second to response).deliver()
                }
            } else {
                withContext(Dispatchers.Main) {
                    SoundModeErrorNotifier(value.second to response).deliver()
                }
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                SoundModeExceptionNotifier(value.second to e).deliver()
            }
        }
    }

}
