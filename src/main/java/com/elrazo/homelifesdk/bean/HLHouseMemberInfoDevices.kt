/*
 * Serializable pair of nullable id and device name, listed within HLHouseMemberInfo.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLHouseMemberInfoDevices(
    var id: String?,
    var deviceName: String?
) : Serializable
