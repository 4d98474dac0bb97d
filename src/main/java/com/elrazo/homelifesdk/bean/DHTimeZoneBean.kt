/*
 * One entry of the camera time-zone list: its name and its offset from UTC.
 */
package com.elrazo.homelifesdk.bean

data class DHTimeZoneBean(
    var name: String? = null,
    var offset: String? = null
)
