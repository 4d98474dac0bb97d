package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * Reports scene-creation success with a null result, and does nothing when there is no callback.
 */
internal fun HLHomeManager.addSceneOnSuccess(resultCallback: IHLResultCallback<Any>?) {
    resultCallback?.onSuccess(null)
}
