/*
 * Exposes one accessor per controller, and each is nullable, so callers must handle an absent
 * controller.
 */
package com.elrazo.homelifesdk.sdkmanager

interface ISdkCtrlManager {
    fun fotileSdkCtrl(): IFotileSdkCtrl?
    fun ezvizSdkCtrl(): IEzvizSdkCtrl?
    fun zenlavexSdkCtrl(): IZenlavexSdkCtrl?
    fun dhSdkCtrl(): IDhCameraSdkCtrl?

}
