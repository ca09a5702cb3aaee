/*
 * Builds the event-log Retrofit service for Koin. It applies the shared Retrofit configuration
 * from the scope, sets the OkHttp client registered under the auth-token qualifier and creates the
 * API implementation.
 */
package com.jalderex.jobs.components.logging.di

import com.jalderex.jobs.components.logging.data.api.EventLogsApi
import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ApiFactory : Function2<Scope, ParametersHolder, EventLogsApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): EventLogsApi {
        val retrofitBuilder = Retrofit.Builder().configureRetrofit(scope)

        // This client is set after configureRetrofit, so it replaces any client that call set.
        return retrofitBuilder
            .client(
                scope.get<OkHttpClient>(
                    qualifier = named("HTTP_CLIENT_WITH_AUTH_TOKEN"),
                    parameters = null
                )
            )
            .build()
            .create<EventLogsApi>(EventLogsApi::class.java)
    }
}
