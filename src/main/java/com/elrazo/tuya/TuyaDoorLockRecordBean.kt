/*
 * Holds one door-lock record as an immutable data class; every field except dpData may be null, so
 * readers must handle missing values.
 */
package com.elrazo.tuya

data class TuyaDoorLockRecordBean(
    val devId        : String?,  // 设备ID
    val avatar       : String?,  // 用户头像
    val gmtCreate    : Double?,  // 记录时间戳
    val dpId         : String?,  // DP点ID
    val unlockType   : String?,  // 开锁方式
    val tags         : Int?,
    val dpData       : Map<String, Any>,  // DP数据
    val userName     : String?,  // 用户名称
    val userId       : String?,  // 用户ID
    val uuid         : String?,  // 用户UUID
    val status       : Int?,     // 用户状态
)
