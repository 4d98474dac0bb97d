/*
 * Reports success to the optional callback with a null result.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

internal fun setDevicesHouseMemberSuccess(resultCallback: IHLResultCallback<Any>?) {
    resultCallback?.onSuccess(null)
}
