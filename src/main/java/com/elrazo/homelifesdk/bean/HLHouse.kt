/*
 * Describes one house: its identity, admin flag, device, room and member counts, and appearance
 * fields, all nullable.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

/**
 * Data-class equality compares all nine properties.
 */
data class HLHouse(
        var id: String?,
        var name: String?,
        var admin: Boolean?,
        var devices: Int?,
        var roomSum: Int?,
        var memberSum: Int?,
        var backgroundColor: String?,
        var icon: String?,
        var backgroundImage: String?
):Serializable {}
