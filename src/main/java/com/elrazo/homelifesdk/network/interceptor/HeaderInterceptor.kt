/*
 * Adds the app credentials given to initSdk and the SDK token of the logged-in account to every
 * request; the token header is left out until login has given one.
 */
package com.elrazo.homelifesdk.network.interceptor

import com.elrazo.homelifesdk.accountmanager.HLAccountManager
import com.elrazo.homelifesdk.network.Api
import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("appKey", Api.appKey)
            .header("appSecret", Api.appSecret)
        val sdkToken = HLAccountManager.getSDKToken()
        if (sdkToken.isNotEmpty()) {
            builder.header("token", sdkToken)
        }
        return chain.proceed(builder.build())
    }
}
