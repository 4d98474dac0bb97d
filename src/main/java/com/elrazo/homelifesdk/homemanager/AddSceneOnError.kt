package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

/**
 * Reports scene-creation failure with code 1001002 and the throwable's message, if a callback
 * exists.
 */
internal fun HLHomeManager.addSceneOnError(resultCallback: IHLResultCallback<Any>?, ex: Throwable) {
    resultCallback?.onError("1001002", ex.message)
}
