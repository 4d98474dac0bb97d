/*
 * Describes one device, the room that holds it and a checked flag, with all fields non-null and
 * the whole object Serializable.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class AuthDevice(
    val checked: Boolean,
    val deviceId: String,
    val deviceName: String,
    val deviceTypeId: String,
    val roomId: String,
    val roomName: String,
    val roomType: String
): Serializable
