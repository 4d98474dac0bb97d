package com.elrazo.homelifesdk.bean

/**
 * 未绑定的iot协议设备
 */
data class HLDHUnBindDeviceInfo(
    var ability: String?,
    var bindStatus: String?,
    var catalog: String?,
    var deviceCodeModel: String?,
    var deviceExist: String?,
    var deviceModelName: String?,
    var status: String?,
    var support: Boolean?,
    var type: String?,
    var userAccount: String?,
    var wifiConfigMode: String?,
    var wifiConfigModeOptional: Boolean?,
    var wifiTransferMode: String?
)
