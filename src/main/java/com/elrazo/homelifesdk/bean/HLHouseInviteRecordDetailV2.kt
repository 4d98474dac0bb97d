package com.elrazo.homelifesdk.bean

/**
 * 查询邀请记录详情 返回bean
 */
data class HLHouseInviteRecordDetailV2(
    val createTime: String,
    val houseName: String,
    val info: String,
    val masterAvatar: String,
    val masterName: String,
    val recordId: String,
    val status: String
)
