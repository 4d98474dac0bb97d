/*
 * Holds alarm settings as nullable strings; unlike the other beans, it is not Serializable.
 */
package com.elrazo.homelifesdk.bean

data class DHAlarmParams(
    var column: String?,
    var region: String?,
    var row: String?,
    var sensitive: String?
)
