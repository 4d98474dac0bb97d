/*
 * Serializable member record that adds a non-null list of device entries.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLHouseMemberInfo (
    var id: String?,
    var nickname: String?,
    var houseName: String?,
    var devices: List<HLHouseMemberInfoDevices>
): Serializable
