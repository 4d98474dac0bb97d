/*
 * Holds an account's profile plus two tokens, each paired with its own expiry value; only
 * notifyStatus may be null.
 */
package com.elrazo.homelifesdk.bean

data class UserInfo(
    val email: String,
    val expiredTime: Long,
    val id: String,
    val mobile: String,
    val newbieGuideline: Int,
    val nickname: String,
    val notifyStatus: String?,
    val sdkToken: String,
    val sdkTokenExpired: Long,
    val token: String,
    val username: String
)
