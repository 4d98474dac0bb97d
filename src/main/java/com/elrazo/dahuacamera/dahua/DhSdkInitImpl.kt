/*
 * Brings up the Dahua (Imou) camera cloud on demand with the access token fetched from the
 * backend. sdkInitOptimization asks the server for the token and keeps it; HLDHManager and the
 * play managers read it through getAccessToken, and sdkExit clears it, so the next init fetches
 * it again.
 */
package com.elrazo.dahuacamera.dahua

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.sdkmanager.ISdkInit

object DhSdkInitImpl : ISdkInit {

    private var accessToken: String? = null

    fun getAccessToken(): String? = accessToken

    fun refreshAccessToken(newAccessToken: String) {
        accessToken = newAccessToken
    }

    override fun sdkInitOptimization(callBack: IHLResultCallback<Any>) {
        if (!accessToken.isNullOrEmpty()) {
            callBack.onSuccess(null)
            return
        }
        HLDeviceManager.getSDKInfoFromServer("2", object : IHLResultCallback<JsonObject> {
            override fun onSuccess(result: JsonObject?) {
                val token = result?.get("token")?.asString
                if (token.isNullOrEmpty()) {
                    callBack.onError("-1", "token is empty.")
                } else {
                    refreshAccessToken(token)
                    callBack.onSuccess(null)
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callBack.onError(errorCode, errorMessage)
            }
        })
    }

    override fun sdkInit() {
        log("DhSdkInitImpl", "#dahua sdk init.")
    }

    override fun sdkExit() {
        accessToken = null
    }

    override fun sdkCtrlInstance(): HLDHManager = HLDHManager

    override fun sdkLogin() {
    }
}
