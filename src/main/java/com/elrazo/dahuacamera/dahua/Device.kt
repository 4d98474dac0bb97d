/*
 * One camera of an account's device list, as DHDeviceModel reads it: its id, online status and
 * channels.
 */
package com.elrazo.dahuacamera.dahua

data class Device(
    var deviceId: String? = null,
    var status: String? = null,
    var channels: List<Channel>? = null
)
