/*
 * Wraps another OkHttp interceptor so that it runs only while a stored switch is on. Otherwise
 * each request passes straight through unchanged.
 */
package com.jalderex.jobs.components.network.switchable

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class SwitchableInterceptor(
    private val interceptor: Interceptor,
    private val config: SwitchableService
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking holds the OkHttp call thread while the suspend switch state is read, once
        // for every request.
        return if (runBlocking { config.getSwitchState() }) {
            interceptor.intercept(chain)
        } else {
            chain.proceed(chain.request()) // Pass through without modification if disabled
        }
    }
}
