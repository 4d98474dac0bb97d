/*
 * Builds the map each callback sends to Flutter with status, msg, data and numeric code; failures
 * also go through success, so Dart checks status.
 */
package com.sg.elvoza

import com.elrazo.homelifesdk.devicemanager.HLDeviceManager

fun <T> generateSuccessResult(data: T): Map<String, Any?> {
    return generateResultInternal("1", "", data)
}

fun generateErrorResult(message: String?): Map<String, Any?> {
    return generateResultInternal("0", message, null)
}

fun generateErrorResult(message: String?, errorCode: String?): Map<String, Any?> {
    return generateResultInternal("0", message, null, errorCode)
}

/**
 * Example: errorCode "13000" gives status 0, code 13000 and logs out; a success keeps the default
 * "0", giving code 0.
 */
private fun generateResultInternal(code: String?, message: String?, data: Any?, errorCode: String? = "0"): Map<String, Any?> {
    // These error codes log the SDK out
    if (errorCode == "13000" || errorCode == "2001001005") {
        HLDeviceManager.onSDKLogout()
    }
    val result = mutableMapOf<String, Any?>()
    result["status"] = code?.toInt() ?: -1
    result["msg"] = message ?: "unknown error"
    result["data"] = data
    result["code"] = errorCode?.toInt() ?: 0
    return result
}
