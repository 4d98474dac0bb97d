/*
 * Fetches Tuya credentials from the server, starts the Tuya home SDK on the main thread, logs in,
 * and reports the result to the caller. sdkInitOptimization drives the whole flow:
 * HLDeviceManager.getSDKInfoFromServer fills the stored fields, sdkInit sets hasInit,
 * TuyaHomeSdk.init runs in a coroutine, and HLFotileManager.login finishes the sequence. The
 * hasInit and hasLogin flags are shared across calls. Only a successful login sets hasLogin, so
 * later calls return early until sdkExit clears both flags and the stored account and password.
 */
package com.elrazo.tuya

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.Debugger
import com.elrazo.homelifesdk.HLIotSdk
import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.sdkmanager.ISdkInit
import com.elrazo.homelifesdk.util.LogReportManager
import com.elrazo.homelifesdk.util.TraceInfoHelper
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.sdk.bean.push.PushType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object TuYaSdkInitImpl: ISdkInit {

    /**
     * 用于首页菲图品登录之后的callback
     */
    var shiftFotileHomeLoginCallBack: (() -> Unit)? = null

    var tuYaAccount: String = ""
        private set
    var tuYaPwd: String = ""
        private set

    fun hasTuYaInfo(): Boolean = tuYaAccount.length > 0 && tuYaPwd.length > 0
    private var tuyaAppKey: String = ""
    private var tuyaAppSerect: String = ""
    private var hasInit: Boolean = false
    private var hasLogin: Boolean = false

    fun closeFamilyPush(){
        TuyaHomeSdk.getPushInstance().setPushStatusByType(PushType.PUSH_FAMILY, false, object :
            ITuyaDataCallback<Boolean?> {
            override fun onSuccess(result: Boolean?) {
                log("TuYaSdkInitImpl","#close tuya family push message success")
            }

            override fun onError(errorCode: String, errorMessage: String) {
                log("TuYaSdkInitImpl","#close tuya family push message,error:$errorCode,$errorMessage")
            }
        })
    }


    override fun sdkInitOptimization(callBack: IHLResultCallback<Any>){

        // Once logged in, repeat calls succeed at once with a null result and send no server
        // request.
        if (hasLogin){
            callBack.onSuccess(null)
            return
        }
        HLDeviceManager.getSDKInfoFromServer("1",object : IHLResultCallback<JsonObject>{
            override fun onSuccess(result: JsonObject?) {

                // A null result or a missing key leaves that field as an empty string; for
                // example, a result without "as" gives an empty app secret.
                tuYaAccount = result?.get("account")?.asString ?: ""
                tuYaPwd = result?.get("password")?.asString ?: ""
                tuyaAppKey = result?.get("ak")?.asString ?: ""
                tuyaAppSerect = result?.get("as")?.asString ?: ""

                // Both account and password must be non-empty, or the caller gets "-1" and neither
                // init nor login runs.
                if (tuYaAccount.isEmpty() || tuYaPwd.isEmpty()){
                    callBack.onError("-1","tuya account is empty.")
                    return
                }
                if (!hasInit) sdkInit()

                // Init and login run later on the main dispatcher, so callBack is answered after
                // this server callback has returned.
                GlobalScope.launch(Dispatchers.Main) {
                    try {
                        TuyaHomeSdk.init(
                            HLIotSdk.context,
                            tuyaAppKey,
                            tuyaAppSerect
                        )
                        /*设置调试模式*/
                        TuyaHomeSdk.setDebugMode(Debugger.debuggerStatus)

                    }catch (e: Exception){
                        // An init exception is only logged and reported; login below is still
                        // attempted.
                        log("TuYaSdkInitImpl","#Tuya SDK init异常")
                        LogReportManager.startReportLog(
                            LogReportBean(
                                "0000000",
                                "TuYa SDK 初始化异常,getContext():${HLIotSdk.context},exception:${e.message}",
                                TraceInfoHelper.getTraceInfo()
                            )
                        )
                    }

                    HLFotileManager.login(object : IHLResultCallback<Any> {
                        override fun onSuccess(result: Any?) {
                            closeFamilyPush()
                            // The flags are set only here, so a failed login leaves hasLogin false
                            // and the next call fetches credentials again.
                            hasInit = true
                            hasLogin = true
                            callBack.onSuccess(null)

                            shiftFotileHomeLoginCallBack?.invoke()
                        }

                        override fun onError(errorCode: String?, errorMessage: String?) {
                            log("TuYaSdkInitImpl","#sdkLogin,error:$errorCode,$errorMessage")
                            callBack.onError(errorCode,errorMessage)
                        }
                    })
                }
            }

            override fun onError(errorCode: String?, errorMessage: String?) {
                callBack.onError(errorCode,errorMessage)
            }

        })

    }
    /**
     * Only marks the SDK as initialized without calling Tuya. It does nothing when already marked
     * or when HLIotSdk.context is null, and then hasInit stays false.
     */
    override fun sdkInit(){
        if (hasInit)return
        if(HLIotSdk.context ==null)return
        hasInit = true
        log("TuYaSdkInitImpl","#tuya sdk init.")
    }


    override fun sdkExit(){
        try {
            // Nothing happens unless a login completed. The flags are cleared before
            // TuyaHomeSdk.onDestroy, so the next sdkInitOptimization starts over.
            if (!hasLogin)return
            hasInit = false
            hasLogin = false
            log("TuYaSdkInitImpl","#sdkExit")
            TuyaHomeSdk.onDestroy()
            tuYaAccount = ""
            tuYaPwd = ""

            HLFotileManager.logout()
        }catch (e: Throwable){

        }
    }


    override fun sdkCtrlInstance(): HLFotileManager = HLFotileManager.getInstance()

    override fun sdkLogin() {
    }

}
