/*
 * Koin module for CV upload, with every binding declared as a factory so that each lookup builds a
 * new instance. The service takes its API, repositories, encoder and an app-lifecycle coroutine
 * scope from the container.
 */
package com.jalderex.jobs.feature.cv.upload

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun createCvUploadModule() = module {
    factory<CvFileUploadService> {
        CvUploadService(
            uploadCvApi = get(),
            cvRepository = get(),
            uploadScope = get(named("APP_LIFECYCLE_COROUTINE_SCOPE")),
            saveProfileVisibilityUseCase = get(),
            cvContentEncoder = get()
        )
    }

    factory<CvUploader> {
        // Base64CvEncoder fills the CvUploader type that the service requests as cvContentEncoder.
        Base64CvEncoder(get(named("IO DISPATCHER")))
    }

    factory<CvUploadApi> {
        Retrofit.Builder().configureRetrofit(this)
            .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(CvUploadApi::class.java)
    }
}
