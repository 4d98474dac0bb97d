/*
 * Immutable, Serializable record pairing a notifyStatus code with one device and its room.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

/**
 * Equality covers all seven fields, not just deviceId.
 */
data class  HLMemberNotification(val notifyStatus : Int,
                                 val deviceId : String,
                                 val deviceName  : String,
                                 val deviceTypeId  : String,
                                 val roomId  : String,
                                 val roomName  : String,
                                 val roomType  : String) : Serializable {
}
