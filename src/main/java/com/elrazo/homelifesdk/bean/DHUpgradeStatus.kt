/*
 * Mutable upgrade progress with percent, status and version, all nullable strings.
 */
package com.elrazo.homelifesdk.bean

data class DHUpgradeStatus(
    var percent: String?,
    var status : String?,
    var version: String?
)
