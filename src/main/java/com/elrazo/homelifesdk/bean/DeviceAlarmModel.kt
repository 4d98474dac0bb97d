/*
 * Holds one device alarm record, with every field a nullable string, including its times and
 * values.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

/**
 * No parameter has a default, so callers pass all sixteen values, and any of them may be null.
 */
data class DeviceAlarmModel(
    var alarmInitValue: String?,
    var alarmTime: String?,
    var alarmType: String?,
    var alarmTypeDesc: String?,
    var alarmValue: String?,
    var alarmValueFlag: String?,
    var createTime: String?,
    var creator: String?,
    var deviceChannel: String?,
    var deviceId: String?,
    var deviceType: String?,
    var deviceTypeId: String?,
    var displayValue: String?,
    var id: String?,
    var modifyTime: String?,
    var parentId: String?
): Serializable
