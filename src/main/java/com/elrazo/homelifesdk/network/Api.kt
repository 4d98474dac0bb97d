/*
 * Holds the environment switch that picks the service base URL, the app credentials, and fixed
 * endpoints used during device network configuration.
 */
package com.elrazo.homelifesdk.network

class Api {
    companion object {
        const val ENV_DEV = "DEV"
        const val ENV_STG = "STG"
        const val ENV_PRD = "PRD"

        private const val ApiUrlTest = "https://test.service.example/"
        private const val ApiUrlDev = "https://dev.service.example/"
        private const val ApiUrlRelease = "https://live.service.example/"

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
        internal const val AirConfigWifiUrl = "http://192.168.4.1:80/config" //热零部署，配网-wifi列表
        internal const val AirConfigUpload = "http://192.168.4.1:80/upload" //热零部署，配网-上传

        internal const val AirConfigCheck = "http://192.168.4.1:80/start" //热零部署，配网-环境检测

        internal const val SuporConfigApi = "http://192.168.4.1/HandleVal"
        internal const val SuporOnlineApi = "http://192.168.4.1/getData?WifiConfigResult?"

    }
}
