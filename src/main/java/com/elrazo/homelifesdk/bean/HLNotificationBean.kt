/*
 * Immutable pair of a notifyStatus code and a deviceId; unlike the other beans, not Serializable.
 */
package com.elrazo.homelifesdk.bean

data class HLNotificationBean (val notifyStatus: Int,
                          val deviceId: String)
