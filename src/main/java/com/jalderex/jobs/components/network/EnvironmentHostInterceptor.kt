/*
 * Rewrites requests whose host equals baseHost so they go to the host mapped for the environment
 * the provider reports at call time; all other requests go on unchanged. The environment is read
 * on every request, so switching it affects the next call without rebuilding the client.
 */
package com.jalderex.jobs.components.network

import com.jalderex.jobs.components.environment.Environment
import com.jalderex.jobs.components.environment.EnvironmentProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/***
 * Replaces the base host with the host of the current environment at runtime
 */
class EnvironmentHostInterceptor(
    private val baseHost: String,
    private val environmentsHosts: Map<Environment, String>,
    private val currentReedEnvironment: EnvironmentProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        // Only an exact host match is rewritten; scheme, port, path and query are copied over by
        // the URL builder.
        val requestWithUpdatedHost = if (request.url.host == baseHost) {
            // If the current environment has no entry in the map, this throws rather than sending
            // the request to baseHost.
            val host = environmentsHosts[currentReedEnvironment.environment]
                ?: throw IllegalStateException("no url for current environment")

            request.newBuilder()
                .url(
                    request.url.newBuilder()
                        .host(host)
                        .build()
                )
                .build()
        } else {
            request
        }

        return chain.proceed(
            request = requestWithUpdatedHost
        )
    }
}
