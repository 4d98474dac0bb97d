/*
 * Picks the Zenlavex login credentials and starts the login. When either test value is null or
 * empty, the account and password are fetched from the server and read from the JSON object in the
 * response; otherwise the test pair is used. Every failure, including thrown errors, goes to
 * callBackAndClear with -1 rather than to loginCallBack.
 */
package com.elrazo.zenlavex

import com.google.gson.JsonObject
import com.elrazo.homelifesdk.retrofit.RetrofitUtil

suspend fun loginLuckyTask(testAccount: String?, testPwd: String?, loginCallBack: (Int, String?) -> Unit) {
    try {
        if (testAccount.isNullOrEmpty() || testPwd.isNullOrEmpty()) {
            val response = RetrofitUtil.queryZenlavexAccount()

            if (!response.responseSuccess(null)) {
                ZenlavexSdkCtrlImpl.callBackAndClear(-1, response.errorMsg)
                return
            }
            val loginData: JsonObject? = response.data as JsonObject?
            val zenlavexAccount = loginData?.get("zenlavexAccount")?.asString
            val zenlavexPassword = loginData?.get("zenlavexPassword")?.asString

            // Missing or blank credentials in the server data are reported as a network error.
            if (zenlavexAccount.isNullOrEmpty() || zenlavexPassword.isNullOrEmpty()) {
                ZenlavexSdkCtrlImpl.callBackAndClear(-1, "network error")
                return
            }
            ZenlavexSdkCtrlImpl.login(zenlavexAccount, zenlavexPassword, loginCallBack)
        } else {
            ZenlavexSdkCtrlImpl.login(testAccount, testPwd, loginCallBack)
        }
    } catch (e: Throwable) {
        ZenlavexSdkCtrlImpl.callBackAndClear(-1, e.message)
    }

}
