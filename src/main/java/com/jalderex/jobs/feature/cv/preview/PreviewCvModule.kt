/*
 * Koin module for the CV preview feature: the Retrofit API built on the client registered as
 * HTTP_CLIENT_WITH_AUTH_TOKEN, the repository exposed as PreviewLoader, and the file writer bound
 * both as LocalCvFilesWriter and as PreviewHasher.
 */
package com.jalderex.jobs.feature.cv.preview

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit

fun previewCvModule(): Module =
    module {
        // Each definition is a factory, so every lookup builds a fresh instance, including a new
        // Retrofit for each API request.
        factory<PreviewCvApi> {
            Retrofit.Builder()
                .configureRetrofit(this)
                .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
                .build()
                .create(PreviewCvApi::class.java)
        }

        factory<PreviewLoader> {
            PreviewCvRepositoryImpl(
                cvFilesWriter = get(),
                previewCvApi = get(),
                ioDispatcher = get(named("IO DISPATCHER"))
            )
        }

        factory {
            LocalCvFilesWriter(
                context = get()
            )
        } bind PreviewHasher::class
    }
