/*
 * Collects the SDK's failure codes as string constants that are passed to onError callbacks and
 * compared by value. Negative codes and seven-digit codes are both used, and a few values appear
 * under two names, so comparing the string alone does not say which name produced it.
 */
package com.elrazo.homelifesdk

/**
 * All members are on the companion object, so an instance of this class holds nothing.
 */
class ErrorCode {
    /**
     * As const vals in a companion object, these are inlined at compile time and read as
     * ErrorCode.NAME without an instance.
     */
    companion object {
        /**
         * 当前网关不存在直连设备
         */
        const val GATE_WAY_INFO_EMPTY = "-1003"

        /**
         * 米家绑定网关设备成功 但新增网关设备失败
         */
        const val CANT_ADD_HUB = "-1001"

        /**
         * 获取广播IP失败
         */
        const val CANT_GET_BROADCAST_IP = "-1000"

        /**
         * 当前搜索的海燕设备不是最新的设备 需要升级固件
         */
        const val GATE_HUB_UPGRADE_FALSE = "-1022"


        /**
         * 米家inf解析失败
         */
        const val MITSUBISHI_CONFIG_FILE_FAILED = "1007001"

        /**
         * 网络请求错误
         */
        const val ERROR_CODE = "1001002"
        /**
         * This has the same value as ERROR_CODE, and the chime unbind task reports caught
         * exceptions under this name, so a check against either constant matches.
         */
        const val ERROR_CODE_1001002 = "1001002"

        /**
         * 添加设备超时 未收到网关回调
         */
        const val DEVICE_ADD_TIME_OUT = "1001001"

        /**
         * 添加米家设备发现错误
         */
        const val MITSUBISHI_CONFIG_SSID_PWD_FAILED = "1007002"

        /**
         * 添加米家设备发现错误
         */
        const val MITSUBISHI_CONFIG_INFO_FAILED = "1007003"

        /**
         * 海乐萌设备ID发现错误
         */
        const val HLHM_ERROR_FIND_DEVICE_FAILED = "1009001"

        /**
         * 海乐萌设备ID配网失败
         */
        const val HLHM_ERROR_AP_CONFIG_FAILED = "-1109"

        /**
         * 海乐萌设备BIND失败
         */
        const val HLHM_BIND_FAILED_ERROR = "1009003"

        /**
         * 大华设备绑定 返回已经绑定到我
         */
        const val DH_CAMERA_BIND_TO_MY_SELF = "-1004"

        /**
         * 大华设备绑定 返回已经绑定到他人
         */
        const val DH_CAMERA_BIND_TO_OTHER = "-1005"

        /**
         * 大华设备无Wi-Fi状态 回调包含默认的Wi-Fi列表
         */
        const val DH_CAMERA_DEVICE_AP_WIFI_LISTS_EMPTY = "-1012"

        /**
         * 大华设备XXWi-Fi未发现
         */
        const val DH_CAMERA_DEVICE_AP_WIFI_NOT_EXITS = "-1013"

        /**
         * 大华设备获取不到Wi-Fi列表
         */
        const val DH_CAMERA_DEVICE_CAN_NOT_GET_AP_WIFI_LISTS = "-1011"

        /**
         * 大华设备在线状态判断：不在线
         */
        const val DH_CAMERA_DEVICE_SEARCH_NOT_ONLINE = "-1010"

        /**
         * 海康设备查找 没有在局域网查到设备
         */
        const val DH_CAMERA_SEARCH_FAILED_NOT_FIND = "1008004"

        /**
         * 海康设备查找 密码校验失败
         */
        const val DH_CAMERA_SEARCH_STATUS_FAILED = "1008006"

        /**
         * 萤石插座查找 无电量信息
         */
        const val EZVIZ_SD_STATUS_NOT_FIND = "-1017"

        /**
         * 萤石插座查找 未找到设备
         */
        const val EZVIZ_DEVICE_NOT_FIND = "-1016"

        /**
         * 海康设备搜索失败 未传Wifi去激活
         */
        const val DH_CAMERA_DEVICE_PWD_CHECK_FAILED = "1008006"

        /**
         * 海康设备 传Wifi去激活失败
         */
        const val DH_CAMERA_DEVICE_AP_WIFI_TRANSFER_FAILED = "1008007"


    }
}
