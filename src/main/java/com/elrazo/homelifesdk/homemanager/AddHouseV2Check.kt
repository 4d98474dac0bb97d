/*
 * Final step after the add-house response passes its check; it only reports success.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal suspend fun HLHomeManager.addHouseV2Check(
    resultCallback: IHLResultCallback<Any>?
) {
    addHouseV2Success(resultCallback)
}
