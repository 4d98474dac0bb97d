/*
 * Generic server response wrapper in which success is judged only by isSuccess being 1.
 */
package com.elrazo.homelifesdk.bean

import android.util.Log

open class BaseResponse<T> {
    var isSuccess: Int = 0// 1-success
    var data: T? = null
    var errorMsg: String = ""
    var errorCode: Int? = null
    open fun responseSuccess(checkServerError: ((Int, String) -> Unit)? = null): Boolean {
        // The callback fires whenever errorCode is non-null, even when isSuccess is 1; a null
        // callback or null errorCode skips both the callback and the log.
        if (checkServerError != null && errorCode != null) {
            checkServerError.invoke(errorCode!!, errorMsg)
            Log.e("BaseResponse", "response errorCode:${errorCode}  msg:${errorMsg}")
        }
        return isSuccess == 1
    }
}
