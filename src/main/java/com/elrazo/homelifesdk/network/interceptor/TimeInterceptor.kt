/*
 * Applies an IApi method's @DynamicTimeout to its request; other requests keep the client's
 * timeouts.
 */
package com.elrazo.homelifesdk.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import java.util.concurrent.TimeUnit

internal class TimeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Retrofit tags its requests with the Invocation of the method that made them; with no tag
        // or no annotation, the early return sends the request on unchanged.
        val timeout = request.tag(Invocation::class.java)?.method()
            ?.getAnnotation(DynamicTimeout::class.java)?.timeout ?: return chain.proceed(request)
        // The with-calls give a changed chain for this call alone, so @DynamicTimeout(60) leaves
        // other requests on the client's defaults.
        return chain.withConnectTimeout(timeout, TimeUnit.SECONDS)
            .withReadTimeout(timeout, TimeUnit.SECONDS)
            .withWriteTimeout(timeout, TimeUnit.SECONDS)
            .proceed(request)
    }
}
