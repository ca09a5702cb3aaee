/*
 * Registers the CV review data layer with Koin and exports it, together with presentationModule,
 * as the feature's module list. The API is built from a Retrofit builder using the authenticated
 * HTTP client. The repository is one shared instance that receives the coroutine scope registered
 * as APP_LIFECYCLE_COROUTINE_SCOPE.
 */
package com.jalderex.jobs.feature.cvreview.di

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.cvreview.data.CvReviewRepository
import com.jalderex.jobs.feature.cvreview.data.CvReviewRepositoryImpl
import com.jalderex.jobs.feature.cvreview.data.remote.CvReviewApi
import com.jalderex.jobs.feature.cvreview.domain.CvReviewFlag
import com.jalderex.jobs.feature.cvreview.domain.CvUseCaseImpl
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

private val cvReviewDataModule = module {
    single<CvReviewRepository> {
        CvReviewRepositoryImpl(get(), get(), get(named("APP_LIFECYCLE_COROUTINE_SCOPE")))
    }
    single<CvReviewApi> {
        Retrofit.Builder().configureRetrofit(this)
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(CvReviewApi::class.java)
    }

    // A new CvReviewFlag is created on every lookup.
    factory<CvReviewFlag> { CvUseCaseImpl(get()) }
}

val modules: List<Module> = listOf(cvReviewDataModule, presentationModule)
