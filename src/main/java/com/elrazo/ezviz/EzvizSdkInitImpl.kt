/*
 * Brings up the Ezviz global SDK on demand, using credentials fetched from the backend.
 * sdkInitOptimization asks the server for an app key and a token, then runs sdkInit, sdkLogin and
 * refreshToken in that order before reporting success. The object's fields hold the state:
 * hasLogin short-circuits later calls, hasInit marks that first-time setup has run, and appKey and
 * accessToken hold the credentials. sdkExit clears the token and the login flag at once, and logs
 * out of the SDK on a background IO coroutine.
 */
package com.elrazo.ezviz

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.Debugger
import com.elrazo.homelifesdk.HLIotSdk
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.sdkmanager.ISdkInit
import com.videogo.openapi.EZGlobalSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object EzvizSdkInitImpl : ISdkInit {

    private var appKey: String? = null

    private var accessToken: String? = null
    /**
     * Set only by sdkLogin and cleared by sdkExit; while true, sdkInitOptimization succeeds
     * without a server round trip.
     */
    @Volatile
    private var hasLogin = false

    override fun sdkInitOptimization(callBack: IHLResultCallback<Any>) {
        if (hasLogin) {
            callBack.onSuccess(null)
            return
        }

        //先从后台获取对应厂商的 appKey 和 AccessToken
        HLDeviceManager.getSDKInfoFromServer("3", object :IHLResultCallback<JsonObject>{
            override fun onSuccess(result: JsonObject?) {
                appKey = result?.get("ak")?.asString
                accessToken = result?.get("token")?.asString

                // For example, a reply that carries "ak" but no "token" leaves accessToken null,
                // so the caller gets error -1 and the SDK is never touched.
                if (accessToken.isNullOrEmpty() || appKey.isNullOrEmpty()) {
                    callBack.onError("-1", "token or key is empty.")
                } else {
                    if (!hasInit) {
                        sdkInit()
                    }
                    sdkLogin()
                    refreshToken(accessToken ?: "")
                    hasInit = true
                    callBack.onSuccess(null)
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callBack.onError(errorCode, errorMessage)
            }
        })
    }

    /**
     * sdkExit never clears this, so after an exit and a later re-init only sdkLogin and
     * refreshToken run again.
     */
    private var hasInit = false

    override fun sdkInit() {
        if (!hasInit && HLIotSdk.getContext() != null) {
            log("EzvizSdkInitImpl", "#ezviz sdk init.")
        }
    }

    override fun sdkExit() {
        log("EzvizSdkInitImpl", "#sdkExit")


        accessToken = null

        // 在协程启动前记录登录状态，避免下面重置 hasLogin 后跳过 logout
        val wasLoggedIn = hasLogin
        // Cleared before the launch, so the coroutine sees false unless a new login has run since.
        hasLogin = false
        GlobalScope.launch(Dispatchers.IO) {
            try {
                //让ez sdk dispose
                if (wasLoggedIn && !hasLogin) {
                    EZGlobalSDK.getInstance().logout()
                }
            } catch (e: Throwable) {
                log("EzvizSdkInitImpl", "#sdkExit exception:" + e.message)
            }
        }
    }


    /**
     * Pushes the accessToken field, which sdkInitOptimization sets just before, into the SDK
     * instance.
     */
    private fun refreshToken(newAccessToken: String) {
        // 设置accessToken
        EZGlobalSDK.getInstance().accessToken = accessToken
    }

    override fun sdkLogin() {
        EZGlobalSDK.showSDKLog(Debugger.debuggerStatus)

        EZGlobalSDK.enableP2P(false)
        // true: 开启 P2P能力, false: 关闭 P2P能力(默认关闭)

        EZGlobalSDK.initLib(HLIotSdk.getContext(), appKey)
        EZGlobalSDK.getInstance().setServerUrl(ExtEzvizConstants.EZVIZ_GLOBAL_AREA_DOMAIN, null)

        hasLogin = true
    }

    override fun sdkCtrlInstance(): HLEzvizManager {
        return HLEzvizManager.getInstance()
    }

}
