/*
 * Carries a device type's descriptive fields and yes/no flags as one Serializable value object.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

/**
 * Every property is nullable and mutable, so any field may be absent; data-class equality compares
 * all of them.
 */
data class HLDeviceType(
        var controlType: Int?,var createTime: String?,var creator: String?,var deviceTypeDesc: String?,var deviceTypeName: String?,
        var id: String?,var isAlarm: Boolean?,var isDefence: Boolean?,var isDel: Int?,var isGateway: Boolean?,
        var isGatewayDevice: Boolean?,
        var isSupportGoogle: Boolean?,
        var isSupportElrazo: Boolean?,
        var model: String?,var modifier: String?,
        var protocol: String?,var readDeviceFlag: Boolean?,
        var statisticsFlag: Boolean?):Serializable
