/*
 * Holds the environment switch that picks the service base URL, the app credentials, and fixed
 * endpoints used during device network configuration.
 */
package com.elrazo.homelifesdk.network

import com.sg.ixrebex.AppSettings

class Api {
    companion object {
        const val ENV_DEV = "DEV"
        const val ENV_STG = "STG"
        const val ENV_PRD = "PRD"

        private val ApiUrlTest = AppSettings.get("cloud.url.stg")
        private val ApiUrlDev = AppSettings.get("cloud.url.dev")
        private val ApiUrlRelease = AppSettings.get("cloud.url.prd")

        /**
         * Defaults to STG, and any value other than DEV or PRD, including STG, resolves to the
         * test base URL.
         */
        var env: String = ENV_STG

        internal fun runTimeUrl(): String {
            return when (env) {
                ENV_DEV -> {
                    ApiUrlDev
                }
                ENV_PRD -> {
                    ApiUrlRelease
                }
                else -> {
                    ApiUrlTest
                }
            }
        }

        //身份认证模块
        internal var appKey: String = ""

        internal var appSecret: String = ""

        //需求模块
        internal val AirConfigWifiUrl = AppSettings.get("device.softap.mitsubishi") + "/config" //热零部署，配网-wifi列表
        internal val AirConfigUpload = AppSettings.get("device.softap.mitsubishi") + "/upload" //热零部署，配网-上传

        internal val AirConfigCheck = AppSettings.get("device.softap.mitsubishi") + "/start" //热零部署，配网-环境检测

        internal val SuporConfigApi = AppSettings.get("device.softap.supor") + "/HandleVal"
        internal val SuporOnlineApi = AppSettings.get("device.softap.supor") + "/getData?WifiConfigResult?"

    }
}
