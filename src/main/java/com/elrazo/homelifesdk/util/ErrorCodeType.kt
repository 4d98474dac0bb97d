/*
 * Defines seven-digit string codes for log reports. The first four digits name a pairing flow or
 * device family, and the last three number the error within it; for example, 1008005 is the fifth
 * Dahua camera code.
 */
package com.elrazo.homelifesdk.util

object ErrorCodeType {

    // 日志
    const val BUSINESS_LOG = "0000000"

    // 普通产品配网错误码
    const val NORMAL_DEVICE_TIMEOUT = "1001001"
    /**
     * Within a group the codes count up from 001 in steps of one. The prefixes likewise run from
     * 1001 to 1011 with no gaps.
     */
    const val NORMAL_NETWORK_ABNORMAL = "1001002"
    const val NORMAL_PHONE_TIMEOUT = "1001003"
    const val NORMAL_PREMISS_ERROR = "1001004"
    const val NORMAL_QRCODE_UNSUPPORT = "1001005"

    // 网关配网错误码
    const val HUB_ONLINE_TIMEOUT = "1002001"

    // ZBZW配网错误码
    const val ZBZW_ONLINE_TIMEOUT = "1003001"

    // DK空调配网错误码
    const val DKAIR_ONLINE_TIMEOUT = "1004001"

    // DK热水器配网错误码
    const val DKWATER_ONLINE_TIMEOUT = "1005001"

    // 门铃错误码
    const val DOORBELL_ALREADY_BIND = "1006001"
    const val DOORBELL_ONLINE_TIMEOUT = "1006002"

    // SL空调
    const val SLAIR_ONLINE_TIMEOUT = "1007001"
    const val SLAIR_AORP_ERROR = "1007002"
    const val SLAIR_SENDWIFI_ERROR = "1007003"
    const val SLAIR_SENDWIFI_ERRORCODE = "1007004"

    // 大华摄像头
    const val DHCAMERA_QRCODE_ERROR = "1008001"
    const val DHCAMERA_SELF_BIND = "1008002"
    const val DHCAMERA_OTHER_BIND = "1008003"
    const val DHCAMERA_FOUND_ERROR = "1008004"
    const val DHCAMERA_PASSWORD_ERROR = "1008005"
    const val DHCAMERA_INITSTATE_ERROR = "1008006"
    const val DHCAMERA_AP_ERROR = "1008007"

    // 欧瑞宝红外
    const val ORVIBOIR_FOUND_ERROR = "1009001"
    const val ORVIBOIR_AP_ERROR = "1009002"
    const val ORVIBOIR_BIND_ERROR = "1009003"
    const val ORVIBOIR_BIND_TIMEOUT = "1009004"

    // FTDISH Sdk
    const val FTDISH_GETTOKEN_ERROR = "1010001"
    const val FTDISH_SDKNETWORK_TIMEOUT = "1010002"
    const val FTDISH_SDKNETWORK_ERROR = "1010003"

    // 苏泊尔水机
    const val SUPOR_QRCODE_ERROR = "1011001"
    const val SUPOR_NETWORK_TIMEOUT = "1011002"
}
