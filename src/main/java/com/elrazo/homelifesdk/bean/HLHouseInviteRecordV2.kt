package com.elrazo.homelifesdk.bean

/**
 * 查询某房屋邀请记录块 返回bean
 */
data class HLHouseInviteRecordV2(
    val avatar: String,
    val createTime: String,
    val nickname: String,
    val phone: String,
    val recordId: String,
    val status: String
)
