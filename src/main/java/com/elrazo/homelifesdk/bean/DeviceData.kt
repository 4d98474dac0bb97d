/*
 * Holds a device's numeric state as nullable Ints, and DooYaDevDetailModel nests it as a
 * serializable field.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class DeviceData(
    var batteryLevel: Int?,
    var controlMode: Int?,
    var currentAngle: Int?,
    var currentPosition: Int?,
    var operation: Int?,
    var type: Int?,
    var voltageMode: Int?
): Serializable
