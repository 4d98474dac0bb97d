/*
 * Holds device type codes as strings. Most are four uppercase hex digits, where the first two give
 * the category and the last two the model. Some add a two-digit suffix for a variant or channel
 * count, and a few are vendor names. getHexDeviceTypeStr turns a numeric type into the same
 * four-digit form so that it can be compared with these constants.
 */
package com.elrazo.homelifesdk.util

object DeviceType {

    // SDK
    const val ZENLAVEX = "zenlavex"
    const val SCHNEIDER = "snd"

    // 0x0000
    const val GATEWAY = "0000"

    // 0x0100
    const val LIGHT = "0100"
    /**
     * Codes under a category share its first two digits; for example, 0102 is a dimmable model in
     * the 0100 light category.
     */
    const val DIMMER_LIGHT = "0102"
    const val ON_OFF_LIGHT = "0101"
    const val COLOR_LIGHT = "0103"
    const val LIGHT_LINKAGE = "0104"

    // 大华摄像头
    const val DA_HUA_CAMERA = "7104"
    /**
     * Six-digit codes extend a four-digit type with a two-digit suffix, here 7104 followed by 01
     * to 03.
     */
    const val DA_HUA_CAMERA_ONE = "710401"
    const val DA_HUA_CAMERA_TWO = "710402"
    const val DA_HUA_CAMERA_THREE = "710403"

    // 单开关
    const val ON_OFF_LIGHT_ONE_CHANEL = "040001"
    // 双开关
    const val ON_OFF_LIGHT_TWO_CHANEL = "040002"
    // 三开关
    const val ON_OFF_LIGHT_THREE_CHANEL = "040003"

    // 单开关
    const val ZENLAVEX_SWITCH_ONE_CHANEL = "FFFF01"
    // 双开关
    const val ZENLAVEX_SWITCH_TWO_CHANEL = "FFFF02"

    // 施耐德 单开关
    const val SCHNEIDER_ONE_SWITCH = "040004"
    // 施耐德 双开关
    const val SCHNEIDER_TWO_SWITCH = "040005"
    // 施耐德 三开关
    const val SCHNEIDER_THREE_SWITCH = "040006"
    // 施耐德 单路调光
    const val SCHNEIDER_ONE_DIMMER = "010203"
    // 施耐德 双路调光
    const val SCHNEIDER_TWO_DIMMER = "010204"

    // Zenlavex
    const val ZENLAVEX_SWITCH = "FFFF"

    // Fibaro
    const val FIBARO_SWITCH = "Fibaro"
    // Fibaro单路开关
    const val FIBARO_ONE_SWITCH = "Fibaro01"
    // Fibaro双路开关
    const val FIBARO_TWO_SWITCH = "Fibaro02"

    // 单路调光
    const val DIMMER_LIGHT_ONE_CHANEL = "010201"
    // 双路调光
    const val DIMMER_LIGHT_TWO_CHANEL = "010202"

    // ZMPDP 摄像头
    const val ZMPDP_CAMERA = "7102"
    const val ZMPDP_CAMERA_IZV15 = "710202"
    const val ZMPDP_CAMERA_IXY1D = "710201"

    // orvibo小方
    const val ZENLAVEX_XIAOFANG = "7107"

    // 0x0200
    const val CURTAIN = "0202"

    // 0x0300
    const val AIR = "0300"

    // 0x0400
    const val SWITCH = "0400"

    // 0x0500
    const val IR = "0500"
    const val IR_AIR = "0501"
    const val IR_TV = "0502"
    const val IR_BOX = "0503"

    // 0x0700
    const val FRESH = "0700"

    // 0x0800
    const val FHEAT = "0800"

    // 0x0900
    const val MUSIC = "0900"

    // 0x0A00
    const val WATER_DETE = "0A00"

    // 0x0B00
    const val AIR_DETE = "0B00"

    // 0x0C00
    const val TEMP_HUM_SEN = "0C00"
    const val TEMP_SEN = "0C01"
    const val HUM_SEN = "0C02"

    // 0x0D00
    const val SENSOR = "0D00"
    /**
     * 0D00 names both the sensor category and ALL_SEN, and the specific sensors count up from
     * 0D01.
     */
    const val GAS_SEN = "0D01"
    const val ALL_SEN = "0D00"
    const val BODY_SEN = "0D02"
    const val DOOR_SEN = "0D03"
    const val IR_SEN = "0D04"
    const val WATER_SEN = "0D05"
    const val SMOKE_SEN = "0D06"
    const val KEY_SEN = "0D07"

    // 0x0E00
    const val DOORLOCK = "0E00"
    const val DOORLOCK_SHSH505 = "0E01"
    const val DOORLOCK_TAIXI = "0E02"
    const val DOORLOCK_HBS = "0E03"
    const val DOORLOCK_YALE = "0E02"

    // 0x0F00
    const val PLUG = "0F00"
    const val PLUG_SMART = "0F0000"
    const val PLUG_NORMAL = "0F0001"
    const val ZENLAVEX_PLUG = "0F01"

    // 0x1000
    const val SMART_SIREN = "1000"

    // 0x1100
    const val SCENE_SELECTOR = "1100"

    // Orvibo门磁
    const val ZENLAVEX_DOOR_SEN = "0D03"
    /**
     * The six-digit alias adds the suffix 01 to the Zenlavex door sensor code.
     */
    const val ZENLAVEX_DOOR_SEN_ALIAS = "0D0301"

    // 三星
    const val SAM_WASHER = "7101"
    const val SAM_AIR = "7103"
    // 大金
    const val DAIKIN_AIR = "7105"

    // UFUN
    const val UFUN_LOCK = "7111"

    // GL热泵
    const val GL_AIR = "7114"

    // GLNET网关
    const val GLNET_HUB = "7112"

    // 三菱空调
    const val MITSUBISHI_AIR = "7108"

    // 大金热水器
    const val DAIKIN_HOT_WATER_MACHINE = "7113"

    // Wisqo
    const val WISQO_HUB = "7106"

    // 萤石门铃
    const val EZVIZ_DOOR_BELL = "7140"

    // 杜亚窗帘
    const val DOOYA_CURTAIN = "7150"

    // Fotile
    const val FOTILE_WASHER = "7120"

    // supor
    const val SUPOR_WATER_MACHINE = "7130"


    /**
     * 设备类型转为大写十六进制字符串，三位时前补0
     * @param deviceType int
     * @return String
     */
    fun getHexDeviceTypeStr(deviceType: Int): String {
        // Integer.toHexString gives lowercase digits with no padding; for example, 256 gives
        // "100".
        var deviceTypeStr = Integer.toHexString(deviceType)
        // Only a three-digit result gets a leading zero: 256 becomes "0100" (LIGHT) and 2560
        // becomes "0A00" (WATER_DETE). Results of two or four digits are only upper-cased, so 80
        // gives "50", and a negative input gives eight digits.
        deviceTypeStr = if (deviceTypeStr.toUpperCase().length == 3) "0" + Integer.toHexString(deviceType)
            .toUpperCase() else Integer.toHexString(deviceType).toUpperCase()
        return deviceTypeStr
    }
}
