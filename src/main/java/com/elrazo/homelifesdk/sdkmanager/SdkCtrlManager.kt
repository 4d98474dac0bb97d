/*
 * Holds one controller per interface in a shared map keyed by the interface's simple name.
 * saveInstance must run first, or the accessors return null.
 */
package com.elrazo.homelifesdk.sdkmanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

object SdkCtrlManager : ISdkCtrlManager {
    private val sdkCtrlHasMaps = HashMap<String, Any>()

    /**
     * The first matching interface wins, so an object implementing several is stored only once.
     * Objects matching none are ignored, and a later save replaces an earlier one.
     */
    fun saveInstance(ctrlInstance: Any) {
        when (ctrlInstance) {
            is IFotileSdkCtrl -> {
                sdkCtrlHasMaps["IFotileSdkCtrl"] = ctrlInstance
            }
            is IEzvizSdkCtrl -> {
                sdkCtrlHasMaps["IEzvizSdkCtrl"] = ctrlInstance
            }
            is IZenlavexSdkCtrl -> {
                sdkCtrlHasMaps["IZenlavexSdkCtrl"] = ctrlInstance
            }
            is IDhCameraSdkCtrl -> {
                sdkCtrlHasMaps["IDhCameraSdkCtrl"] = ctrlInstance
            }
        }

    }

    /**
     * The nullable cast makes a missing key yield null rather than throw.
     */
    override fun fotileSdkCtrl() = sdkCtrlHasMaps["IFotileSdkCtrl"] as IFotileSdkCtrl?

    override fun ezvizSdkCtrl() = sdkCtrlHasMaps["IEzvizSdkCtrl"] as IEzvizSdkCtrl?

    override fun zenlavexSdkCtrl() = sdkCtrlHasMaps["IZenlavexSdkCtrl"] as IZenlavexSdkCtrl?

    override fun dhSdkCtrl(): IDhCameraSdkCtrl? = sdkCtrlHasMaps["IDhCameraSdkCtrl"] as IDhCameraSdkCtrl?

    fun initSDKDynamic(type:Int,callBack: IHLResultCallback<Any>) {
        SdkInitManager.sdkInitOptimization(type,callBack)
    }
}
