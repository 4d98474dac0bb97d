/*
 * Pairs a device's alias, type and MAC with its nested DeviceData state, which may be null.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class DooYaDevDetailModel (var deviceAlias: String?,
                                var deviceData: DeviceData? ,
                                var deviceType: String? ,
                                var mac: String?): Serializable
