/*
 * Koin wiring that supplies CvVisibilityApi to injectors.
 */
package com.jalderex.jobs.feature.cv.visibility

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun cvVisibilityModule(): Module = module {
    factory<CvVisibilityApi> {
        // As a factory, this builds a fresh Retrofit and API on every injection, using the
        // OkHttpClient registered under the HTTP_CLIENT_WITH_AUTH_TOKEN qualifier.
        Retrofit.Builder().configureRetrofit(this)
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(CvVisibilityApi::class.java)
    }
}
