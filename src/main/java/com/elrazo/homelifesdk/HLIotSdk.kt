/*
 * Acts as the SDK's entry point. initSdk stores the credentials, environment, application and
 * debug flag, then starts the SDK, and the getters return the account, home and device manager
 * singletons. Call initSdk before anything else, since the context and Api settings stay unset
 * until it runs.
 */
package com.elrazo.homelifesdk

import android.app.Application
import com.elrazo.homelifesdk.accountmanager.HLAccountManager
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.homemanager.HLHomeManager
import com.elrazo.homelifesdk.network.Api
import com.elrazo.homelifesdk.sdkmanager.SdkInitManager
import com.elrazo.homelifesdk.util.SharePreferenceUtil

object HLIotSdk {
    private var application: Application? = null
    val sdkVersion = "1.0.0"

    fun initSdk(
        application: Application,
        appKey: String,
        appSecret: String,
        isDebugger: Boolean,
        env: String
    ) {
        // Preferences and Api settings are set first, and sdkInit is called last, so they are in
        // place when it runs.
        SharePreferenceUtil.init(application)
        Api.appKey = appKey
        Api.appSecret = appSecret
        Api.env = env
        this.application = application
        Debugger.debuggerStatus = isDebugger
        SdkInitManager.sdkInit()
    }

    fun getHLAccountManager(): HLAccountManager {
        return HLAccountManager
    }

    fun getHLHomeManager(): HLHomeManager {
        return HLHomeManager
    }

    fun getHLDeviceManager(): HLDeviceManager {
        return HLDeviceManager
    }

    fun exitLogin() {
        SdkInitManager.sdkExit()
    }

    /**
     * Returns null until initSdk has stored the application.
     */
    fun getContext(): Application? {
        return application
    }
    val context: Application? @JvmName("context") get() = application
}
