/*
 * Failed request state with a status code and an optional mutable payload.
 */
package com.elrazo.homelifesdk.callback

data class LuckFailed(
    val statusCode: Int,
    var obj: Any? = null
) : ILuckRequest()
