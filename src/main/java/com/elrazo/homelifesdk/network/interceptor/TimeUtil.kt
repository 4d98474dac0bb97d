/*
 * Parses date text with a pattern, giving null for text that does not match.
 */
package com.elrazo.homelifesdk.network.interceptor

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtil {

    fun parse(pattern: String, source: String): Date? = try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(source)
    } catch (e: ParseException) {
        null
    }
}
