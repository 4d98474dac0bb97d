/*
 * Holds one door-lock open record; every field is nullable and mutable, and the class is
 * Serializable.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

/**
 * Callers must null-check each field before using it.
 */
data class SamsungDoorLockOpenRecord(
    var action: Boolean?,
    var appId: String?,
    var appUserId: String?,
    var createTime: String?,
    var creator: String?,
    var deviceId: String?,
    var deviceTypeId: String?,
    var id: String?,
    var modifier: String?,
    var shareId: String?,
    var direction: String?,
    var mode: String?,

) : Serializable
