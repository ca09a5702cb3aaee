/*
 * Provides builder extensions that configure OkHttp: environment-based host rewriting, logging of
 * full request and response bodies to Timber, and fixed timeouts. addLoggingInterceptor and
 * applyTimeouts return the builder so they can be chained; addBaseUrlInterceptor returns Unit.
 */
package com.jalderex.jobs.components.network

import com.jalderex.jobs.components.environment.Environment
import com.jalderex.jobs.components.environment.EnvironmentProvider
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import java.net.URL
import java.util.concurrent.TimeUnit

fun OkHttpClient.Builder.addBaseUrlInterceptor(
    baseUrl: String,
    currentEnvironment: EnvironmentProvider,
) {
    val baseApiHost = URL(baseUrl).host
    // Passes the base host, a host for each of DEV, STAGE and PROD, and the provider that reports
    // the current environment.
    addInterceptor(
        EnvironmentHostInterceptor(
            baseHost = baseApiHost,
            environmentsHosts =
                mapOf(
                    Environment.DEV to "dev-api.jobsboard.example",
                    Environment.STAGE to "test-api.jobsboard.example",
                    Environment.PROD to "api.jobsboard.example",
                ),
            currentReedEnvironment = currentEnvironment,
        ),
    )
}

fun OkHttpClient.Builder.addLoggingInterceptor() =
    apply {
        val loggingLog = HttpLoggingInterceptor.Logger { message -> logMessage(message) }

        val loggingInterceptor = HttpLoggingInterceptor(loggingLog)
        loggingInterceptor.apply {
            // BODY logs headers and complete bodies in both directions.
            level = HttpLoggingInterceptor.Level.BODY
        }
        addInterceptor(loggingInterceptor)
    }

fun logMessage(message: String) {
    Timber.d(message)
}

fun OkHttpClient.Builder.applyTimeouts() =
    apply {
        connectTimeout(60L, TimeUnit.SECONDS)
        readTimeout(10L, TimeUnit.SECONDS)
        writeTimeout(1L, TimeUnit.SECONDS)
    }
