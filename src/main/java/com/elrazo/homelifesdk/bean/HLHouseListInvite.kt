package com.elrazo.homelifesdk.bean

import java.io.Serializable

/**
 * 查询用户已经被邀请的房屋 返回bean
 */
data class HLHouseListInvite (
    var id: String?,
    var houseName: String?,
    var isMine: Boolean?,
    var devices: Int?,
    var rooms: Int?,
    var members: Int?,
    var backgroundColor: String?, //房屋背景色
    var icon: String?, // 房屋首选项图标
    var backgroundImage: String?,
    ) : Serializable
