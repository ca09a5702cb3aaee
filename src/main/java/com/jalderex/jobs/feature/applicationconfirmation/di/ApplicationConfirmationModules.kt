/*
 * Declares Koin singletons for the confirmation data layer and combines them with the presentation
 * module into one list to load.
 */
package com.jalderex.jobs.feature.applicationconfirmation.di

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.applicationconfirmation.data.remote.JobRecommendationsApi
import com.jalderex.jobs.feature.applicationconfirmation.data.repositories.ConfirmationRepository
import com.jalderex.jobs.feature.applicationconfirmation.data.repositories.JobRecommendationsRepository
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val dataModule = module {
    // Both constructor arguments are resolved by type from the loaded modules.
    single<ConfirmationRepository> { JobRecommendationsRepository(get(), get()) }
    single<JobRecommendationsApi> {
        // Koin fails when this API is first requested unless an OkHttpClient with this name is
        // declared.
        Retrofit.Builder()
            .configureRetrofit(this)
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(JobRecommendationsApi::class.java)
    }
}

/**
 * Load both modules together so the view model's injected arguments can resolve.
 */
val modules = listOf(dataModule, presentationModule)
