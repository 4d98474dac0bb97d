/*
 * Successful request state with a status code and an optional mutable payload; equality compares
 * both.
 */
package com.elrazo.homelifesdk.callback

data class LuckSuccess(
    val statusCode: Int,
    var obj: Any? = null
) : ILuckRequest()
