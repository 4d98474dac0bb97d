/*
 * Immutable record of one house member, with a flag marking administrators.
 */
package com.elrazo.homelifesdk.bean

data class HLHouseMemberV2 (
    val avatar: String,
    val memberNo: String,
    val nickname: String,
    val phone: String,
    val username: String,
    val admin: Boolean
    )
