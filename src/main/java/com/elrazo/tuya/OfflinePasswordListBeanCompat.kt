/*
 * Holds one offline password record as nullable strings, with no logic.
 */
package com.elrazo.tuya

data class OfflinePasswordListBeanCompat(
    val gmtCreate: String?,
    val gmtStart: String?,
    val gmtExpired: String?,
    val pwdId: String?,
    val pwd: String?,
    val pwdType: String?,
    val pwdName: String?,
)
