/*
 * Stamps every request with app identity headers: a fixed app version, the OS release, a random
 * correlation ID generated per call and a fixed source ID. x-api-version defaults to 1.0 only when
 * the caller has not set one.
 */
package com.jalderex.jobs.components.network

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

class AppHeadersInterceptor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val correlationId = UUID.randomUUID()
        val response =
            chain
                .request()
                .newBuilder()
                .header("x-app-version", "4.32")
                .header("x-os-version", Build.VERSION.RELEASE)
                .header("x-correlation-id", correlationId.toString())
                .header("x-correlation-source-id", "jobseeker-mobile-android")
        if (chain.request().headers.none { it.first == "x-api-version" }) {
            response.header("x-api-version", "1.0")
        }
        return chain.proceed(response.build())
    }
}
