/*
 * The SIP module as SdkInitManager loads it by name. The SIP account is fetched and registered per
 * door call (HLSipCallSdk.initSipInfo), so init, login and the optimized init have nothing to
 * prepare. Exit, when the user signs out, unregisters the SIP account and logs out of the
 * door-access module.
 */
package com.elrazo.siptalk

import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.sdkmanager.ISdkInit
import com.elrazo.siptalk.weiju.HLXingWangManager

internal object SipSdkInitImpl : ISdkInit {

    override fun sdkCtrlInstance(): Any? = null

    override fun sdkInit() {
    }

    override fun sdkLogin() {
    }

    override fun sdkInitOptimization(callBack: IHLResultCallback<Any>) {
        callBack.onSuccess(null)
    }

    override fun sdkExit() {
        HLSipCallSdk.unRegister()
        HLXingWangManager.logout()
    }
}
