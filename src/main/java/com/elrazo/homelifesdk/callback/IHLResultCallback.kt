/*
 * Generic callback that reports a typed result or a string error code and message.
 */
package com.elrazo.homelifesdk.callback

interface IHLResultCallback<T> {
    fun onSuccess(result: T)
    fun onError(errorCode: String, errorMessage: String)
}
