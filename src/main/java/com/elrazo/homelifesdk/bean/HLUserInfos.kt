/*
 * Holds a user's profile fields as non-null strings; without the Serializable marker it cannot
 * pass through Java serialization.
 */
package com.elrazo.homelifesdk.bean

data class HLUserInfos(
    val avatar: String,
    val userNo: String,
    val username: String,
    val nickname: String,
    val phone: String
)
