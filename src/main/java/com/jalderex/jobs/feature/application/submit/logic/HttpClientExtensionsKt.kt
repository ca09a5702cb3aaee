/*
 * Builds a new client from this one with a read timeout 30 seconds longer, so a 10 s timeout
 * becomes 40 s.
 */
package com.jalderex.jobs.feature.application.submit.logic

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

fun OkHttpClient.withExtendedTimeout(): OkHttpClient =
    newBuilder()
        .readTimeout(readTimeoutMillis + 30_000L, TimeUnit.MILLISECONDS)
        .build()
