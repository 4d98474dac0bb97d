/*
 * Sets up and signs in to the Zenlavex SDK behind the host SDK's init interface. Two flags, hasInit
 * and hasLogin, keep init and login from repeating: both entry points report success at once when
 * already logged in, and otherwise initialize the SDK before calling retryLogin.
 * sdkInitOptimization first fetches the account and password from the server, while sdkDynamicInit
 * takes them as arguments. retryLogin tries again every five seconds until it gives up. sdkExit
 * clears hasLogin, so a later call logs in again.
 */
package com.elrazo.zenlavex

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.Debugger
import com.elrazo.homelifesdk.HLIotSdk
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.sdkmanager.ISdkInit
import com.zenlavex.homemate.api.ZenlavexApi
import com.zenlavex.homemate.api.UserApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ZenlavexSdkInitImpl : ISdkInit {
    private var hasInit = false
    private var hasLogin = false
    override fun sdkInitOptimization(callBack: IHLResultCallback<Any>) {
        if (hasLogin) {
            callBack.onSuccess(null)
            return
        }
        // Fetches the Zenlavex credentials from the server; its errors are passed straight to the
        // caller.
        HLDeviceManager.getSDKInfoFromServer("4", object : IHLResultCallback<JsonObject> {
            override fun onSuccess(result: JsonObject?) {
                val account = result?.get("account")?.asString
                val password = result?.get("password")?.asString
                // Missing or empty credentials fail with code -1 without touching the SDK.
                if (account.isNullOrEmpty() || password.isNullOrEmpty()) {
                    callBack.onError("-1", "zenlavex account is empty.")
                    return
                }
                if (!hasInit) {
                    sdkInit()
                    sdkLogin()
                }
                retryLogin(0, account!!, password!!, callBack)
            }

            override fun onError(errorCode: String, errorMessage: String) {
                callBack.onError(errorCode, errorMessage)
            }
        })
    }

    override fun sdkInit() {
        try {
            // Returns early when already initialized or when no context is set; in the second case
            // hasInit stays false, so a later call can try again.
            if (hasInit || HLIotSdk.context == null) return
            UserApi.setDebugMode(Debugger.debuggerStatus, false)
            ZenlavexApi.initHomeMateSDK(HLIotSdk.context)
            hasInit = true
            "ZenlavexSdkInitImpl".log("#zenlavex sdk init.")
        } catch (e: Throwable) {
            "ZenlavexSdkInitImpl".log("ZenlavexSDK初始化异常:${e.message}")
        }
    }

    override fun sdkExit() {
        try {
            if (hasLogin) {
                hasLogin = false
                UserApi.logout("YOUR_ZENLAVEX_APP_KEY")
                ZenlavexSdkCtrlImpl.exitLoginStatus()
            }
        } catch (e: Throwable) {
            "ZenlavexSdkInitImpl".log("ZenlavexSDK异常 sdkExit:${e.message}")
        }
    }

    override fun sdkLogin() {
        UserApi.initSource("YOUR_ZENLAVEX_APP_KEY")
    }

    override fun sdkCtrlInstance(): ZenlavexSdkCtrlImpl {
        return ZenlavexSdkCtrlImpl.getInstance()
    }

    /**
     * 动态初始化SDK
     */
    fun sdkDynamicInit(
        zenlavexAccount: String,
        zenlavexPwd: String,
        callBack: IHLResultCallback<Any>
    ) {
        if (hasLogin) {
            callBack.onSuccess(null)
            return
        }
        if (!hasInit) {
            sdkInit()
            sdkLogin()
        }
        retryLogin(0, zenlavexAccount, zenlavexPwd, callBack)
    }

    private fun retryLogin(
        times: Int, zenlavexAccount: String, zenlavexPwd: String, callBack: IHLResultCallback<Any>
    ) {
        // times starts at 0 and this check runs before each attempt, so attempts 0 through 12 are
        // made, thirteen in all, before failing with -1.
        if (times > 12) {
            callBack.onError("-1", "zenlavex account login failed.")
            return
        }
        ZenlavexSdkCtrlImpl.login(zenlavexAccount, zenlavexPwd) { t, _ ->
            if (t == 0) {
                hasInit = true
                hasLogin = true
                callBack.onSuccess(null)
            } else {
                // Waits five seconds off the main thread, then runs the next attempt on the main
                // dispatcher.
                GlobalScope.launch(Dispatchers.IO) {
                    delay(5000)
                    withContext(Dispatchers.Main) {
                        retryLogin(times + 1, zenlavexAccount, zenlavexPwd, callBack)
                    }
                }
            }
        }
    }
}
