/*
 * Mutable holder of a device's id, version and upgradability, all nullable.
 */
package com.elrazo.homelifesdk.bean

data class DHDevVersion(
    var canBeUpgrade: Boolean?,
    var deviceId: String?,
    var version: String?
)
