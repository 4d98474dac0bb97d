/*
 * Carries one device's identifiers, name, numeric type and open state as a mutable value record.
 */
package com.elrazo.zenlavex

data class HMDevice(
    var deviceId: String,
    var deviceName: String,
    var irDeviceId: String,
    var uid: String,
    var deviceType: Int,
    var isOpen: Boolean
);
