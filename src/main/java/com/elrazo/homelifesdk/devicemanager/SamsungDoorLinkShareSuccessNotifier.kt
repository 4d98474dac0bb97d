/*
 * Hands a list of Samsung door lock share records to onSuccess unchanged, on the caller's thread.
 */
package com.elrazo.homelifesdk.devicemanager

import com.elrazo.homelifesdk.bean.SamsungDoorLockShareRecord
import com.elrazo.homelifesdk.callback.IHLResultCallback

fun samsungDoorLinkShareSuccessNotifier(
    callBack: IHLResultCallback<List<SamsungDoorLockShareRecord>>,
    list: List<SamsungDoorLockShareRecord>
) {
    callBack.onSuccess(list)
}
