/*
 * Logs a message at error level under the receiver string as tag, only while debugging is on.
 */
@file:JvmName("ExtentionsKt")

package com.elrazo.homelifesdk

import android.util.Log

fun String.log(msg: String) {
    if (Debugger.debuggerStatus) Log.e(this, msg)
}

@JvmName("logWithTag")
fun log(tag: String, text: String) = tag.log(text)
