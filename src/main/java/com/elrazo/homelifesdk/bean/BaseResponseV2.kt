/*
 * Response wrapper keyed by a Long code, where only 1 means success, with helpers that return code
 * and message as strings.
 */
package com.elrazo.homelifesdk.bean

import android.util.Log

open class BaseResponseV2<T> {
    var data: T? = null
    var message: String? = null
    var code: Long = 0L //1-success
    open fun responseSuccess(checkServerError: ((Long, String) -> Unit)? = null): Boolean {
        // The callback fires whenever message is non-null, even when code is 1.
        if (checkServerError != null && message != null) {
            checkServerError.invoke(code, message!!)
            Log.e("BaseResponse", "response errorCode:${code}  msg:${message}")
        }
        return code == 1L
    }

    fun codeValue() = "$code"

    /**
     * A null message becomes an empty string.
     */
    fun messageValue() = message?.toString() ?: ""

}
