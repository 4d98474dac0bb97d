/*
 * Describes one door-lock share entry with its time window, password, link and use counts, all
 * nullable and Serializable.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class SamsungDoorLockShareRecord(
    var deviceId: String?,
    var endTime: String?,
    var id: String?,
    var shareName: String?,
    var sharePwd: String?,
    var shareType: Int?,
    var startTime: String?,
    var times: String?,
    var url: String?,
    var usedTimes: Int?

) : Serializable
