/*
 * Declares an SDK lifecycle: init, login, exit, and an optimized init that reports through a
 * callback.
 */
package com.elrazo.homelifesdk.sdkmanager

import com.elrazo.homelifesdk.callback.IHLResultCallback

interface ISdkInit {

    fun sdkCtrlInstance(): Any?
    fun sdkInit()
    fun sdkExit()
    fun sdkLogin()
    fun sdkInitOptimization(callBack: IHLResultCallback<Any>)
}
