/*
 * Reports any failed range query to the callback with error code "1001002" and the throwable's
 * message.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.DHSdRecordModel
import com.elrazo.homelifesdk.callback.IHLResultCallback

fun queryRecordListsRangeErrorHandler(callBack: IHLResultCallback<List<DHSdRecordModel>>, e: Throwable) {
    callBack.onError("1001002", e.message)
}
