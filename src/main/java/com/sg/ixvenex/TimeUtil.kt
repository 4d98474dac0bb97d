/*
 * Helpers that format the current time and parse date strings.
 */
package com.sg.ixvenex

import com.elrazo.homelifesdk.HLIotSdk
import java.text.SimpleDateFormat
import java.util.Date

class TimeUtil {
    companion object {

        fun createRequestTimeFormat(): String {
            // Gives 14 digits from year down to second, using the default locale.
            return SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        }

        @JvmStatic
        fun parse(pattern: String, dateString: String): Date? {
            // Any failure here returns null, including a null HLIotSdk.context thrown by !! or an
            // unparsable string.
            return kotlin.runCatching {
                val locale = HLIotSdk.context!!.resources.configuration.locale
                SimpleDateFormat(pattern, locale).parse(dateString)
            }.getOrNull()
        }
    }
}
