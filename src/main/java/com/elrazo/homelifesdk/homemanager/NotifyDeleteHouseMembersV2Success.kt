/*
 * Reports success with a null result to the optional callback, without switching dispatcher.
 */
package com.elrazo.homelifesdk.homemanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

/*
* 请求删除成员成功
* */
suspend fun notifyDeleteHouseMembersV2Success(resultCallback: IHLResultCallback<Any>?) {
    resultCallback?.onSuccess(null)
}
