/*
 * Hands a fetched list of device recording files to the callback's success method unchanged, on
 * whatever thread calls deliver.
 */
package com.elrazo.ezviz

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.videogo.openapi.bean.EZDeviceRecordFile

/** 录像列表成功结果通知器 */
@JvmInline
internal value class RecordListSuccessNotifier(
    val value: Pair<IHLResultCallback<List<EZDeviceRecordFile>>, List<EZDeviceRecordFile>>
) {

    /** 回调成功 */
    fun deliver() {
        value.first.onSuccess(value.second)
    }

}
