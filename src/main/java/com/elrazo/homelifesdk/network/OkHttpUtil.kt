/*
 * Provides one shared OkHttpClient for the SDK, built lazily on first use with header, timing and
 * full-body logging interceptors and 15-second connect and read timeouts.
 */
package com.elrazo.homelifesdk.network

import com.elrazo.homelifesdk.network.interceptor.HeaderInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import com.elrazo.homelifesdk.network.interceptor.TimeInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 网络，okhttp 单例
 */
internal class OkHttpUtil private constructor() {

    companion object {
        @JvmStatic
        val instance: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(TimeInterceptor())
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        }
    }
}
