/*
 * Passes the scene from the response's data to the callback on the calling thread, with no
 * dispatcher switch, and skips a null callback.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.bean.BaseResponseV2
import com.elrazo.homelifesdk.bean.HLSceneInfo
import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun onDetailSceneSuccess(
    resultCallback: IHLResultCallback<HLSceneInfo>?,
    baseResponse: BaseResponseV2<HLSceneInfo?>
) {
    resultCallback?.onSuccess(baseResponse.data)
}
