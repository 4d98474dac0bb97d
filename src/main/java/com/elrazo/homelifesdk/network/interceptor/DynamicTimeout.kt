/*
 * Marks an IApi call whose answer takes longer than the client's default: TimeInterceptor gives it
 * this many seconds to connect, read and write.
 */
package com.elrazo.homelifesdk.network.interceptor

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DynamicTimeout(val timeout: Int)
