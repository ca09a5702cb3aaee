package com.jalderex.jobs.components.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor of builds without mocks; it sends the request as it is and logs nothing.
 */
class ReleaseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
