/*
 * Loads whichever vendor SDK modules exist at runtime and passes lifecycle calls on to them.
 * sdkInit must run first. It resolves each class-name key in sdkInitMaps to that class's Kotlin
 * object singleton and stores it, and the other methods reach only the modules it loaded. Init,
 * login and exit then walk the map in declaration order. A failed init or login in one module is
 * logged and does not stop the others.
 */
package com.elrazo.homelifesdk.sdkmanager

import android.annotation.SuppressLint
import android.util.Log
import com.elrazo.homelifesdk.accountmanager.HLAccountManager
import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.devicemanager.HLDeviceManager
import com.elrazo.homelifesdk.iotmanager.IotManager
import com.elrazo.homelifesdk.util.LogReportManager

object SdkInitManager : ISdkInit {

    private const val INSTANCE_FIELD = "INSTANCE"

    // 大华SDK
    const val DAHUA_INIT = "com.elrazo.dahuacamera.dahua.DhSdkInitImpl"
    // 萤石SDK
    const val EZVIZ_INIT = "com.elrazo.ezviz.EzvizSdkInitImpl"
    // 欧瑞宝SDK
    const val ZENLAVEX_INIT = "com.elrazo.zenlavex.ZenlavexSdkInitImpl"
    // 涂鸦SDK
    const val TUYA_INIT = "com.elrazo.tuya.TuYaSdkInitImpl"
    // Sip呼叫SDK
    const val SIP_INIT = "com.elrazo.siptalk.SipSdkInitImpl"

    /**
     * Keys are class names. A value stays null when sdkInit has not run or the class could not be
     * loaded, and every caller skips null entries.
     */
    private val sdkInitMaps = mutableMapOf<String, ISdkInit?>(
        DAHUA_INIT to null, EZVIZ_INIT to null,
        ZENLAVEX_INIT to null, TUYA_INIT to null, SIP_INIT to null
    )

    private var hasInit = false

    /**
     * 按需初始化
     * @param type 0、 大华 1、萤石 2、欧瑞宝 3、涂鸦
     */
    @SuppressLint("LongLogTag")
    fun sdkInitOptimization(type: Int, callBack: IHLResultCallback<Any>) {
        // Only types 0 to 3 are mapped, so the Sip module cannot be chosen here. Any other number,
        // or a module that did not load, yields null.
        val init = when (type) {
            0 -> sdkInitMaps[DAHUA_INIT]
            1 -> sdkInitMaps[EZVIZ_INIT]
            2 -> sdkInitMaps[ZENLAVEX_INIT]
            3 -> sdkInitMaps[TUYA_INIT]
            else -> null
        }
        try {
            // Both outcomes are logged, reported through LogReportManager, and then passed on to
            // callBack.
            init?.sdkInitOptimization(object : IHLResultCallback<Any> {
                override fun onSuccess(result: Any?) {
                    Log.e("TAG", "$init SDK初始化成功")
                    LogReportManager.startReportLog(LogReportBean("0000000", "SdkInitManager", "$init SDK初始化成功"))
                    callBack.onSuccess(result)
                }

                override fun onError(errorCode: String?, errorMessage: String?) {
                    Log.e("TAG", "$init SDK初始化失败,$errorCode , $errorMessage")
                    LogReportManager.startReportLog(LogReportBean("0000000", "SdkInitManager", "$init SDK初始化失败,$errorCode , $errorMessage"))
                    callBack.onError(errorCode, errorMessage)
                }
            })
        } catch (e: Throwable) {
            // A throw from the module is logged and passed on to callBack as an error.
            Log.e("SdkInitManager", "init sdk failed:$init,reason: ${e.message}")
            callBack.onError("-1", e.message)
        }

        // A null selection is reported as error "-1"; for example, type 4 ends here.
        if (init == null) {
            callBack.onError("-1", "SDK Init failed.")
        }
    }

    override fun sdkInitOptimization(callBack: IHLResultCallback<Any>) {
        sdkInitMaps.forEach {
            val target = it.key
            if (it.value == null) {
                return@forEach
            }
            try {
                // Results on this path are only logged, and no caller is told of them.
                it.value?.sdkInitOptimization(object : IHLResultCallback<Any> {
                    override fun onSuccess(result: Any?) {
                        Log.e("TAG", "$target SDK初始化成功")
                    }

                    override fun onError(errorCode: String?, errorMessage: String?) {
                        Log.e("TAG", "$target SDK初始化失败,$errorCode , $errorMessage")

                    }
                })
            } catch (e: Throwable) {
                Log.e("SdkInitManager", "init sdk failed:$target,reason: ${e.message}")
            }
        }
    }

    @SuppressLint("LongLogTag")
    override fun sdkInit() {
        if (hasInit){
            return
        }
        sdkInitMaps.forEach {
            val target = it.key
            try {
                // A Kotlin object exposes its singleton as a static INSTANCE field, which is read
                // here with a null receiver. A missing module throws, and its entry stays null.
                val initCls = Class.forName(target)
                    .getField(INSTANCE_FIELD).get(null) as ISdkInit
                // Replacing the value of an existing key does not change the map's structure, so
                // this write is allowed while forEach iterates.
                sdkInitMaps[target] = initCls
                initCls.sdkCtrlInstance()?.let { p ->
                    SdkCtrlManager.saveInstance(p)
                }
            } catch (e: Throwable) {
                Log.e("SdkInitManager", "init sdk failed:$target,reason: ${e.message}")
            }
        }
        // This is set even when every module failed, so a later call does not retry until sdkExit
        // clears it.
        hasInit = true
    }

    override fun sdkExit() {
        // Without logged-in user info nothing is released and hasInit stays set.
        if (HLAccountManager.getUserInfo() != null) {
            sdkInitMaps.forEach {
                it.value?.sdkExit()
            }
            IotManager.release()
            HLAccountManager.clearAccountInfo()
            HLDeviceManager.reStoreStatus()
            hasInit = false
        }
    }

    override fun sdkLogin() {
        sdkInitMaps.forEach {
            val target = it.key
            try {
                it.value?.sdkLogin()
            } catch (e: Throwable) {
                Log.e("SdkInitManager", "sdk login failed:$target,reason: ${e.message}")
            }
        }
    }

    override fun sdkCtrlInstance(): Any? {
        return null
    }
}
