/*
 * Registers with Koin how to build the similar-jobs API client and the data source that wraps it.
 * Both are factories, so each lookup builds a new instance.
 */
package com.jalderex.jobs.feature.jobdetails.similar

import com.jalderex.jobs.feature.jobdetails.similar.data.SimilarJobsApi
import com.jalderex.jobs.feature.jobdetails.similar.data.SimilarJobsDataSource
import com.jalderex.jobs.feature.jobdetails.similar.data.SimilarJobsRepositoryImpl
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

fun createModule(): Module = module {
    // Needs the named base URL, the named authenticated OkHttp client and Moshi to be registered
    // elsewhere in Koin.
    factory<SimilarJobsApi> {
        Retrofit.Builder()
            .baseUrl(get<String>(qualifier = named("BASE_API_URL")))
            .client(get<OkHttpClient>(qualifier = named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .build()
            .create(SimilarJobsApi::class.java)
    }

    // Callers that ask for SimilarJobsDataSource get SimilarJobsRepositoryImpl, built from the API
    // above and an AbstractJobsRepository.
    factory<SimilarJobsDataSource> {
        SimilarJobsRepositoryImpl(
            get<SimilarJobsApi>(),
            get<AbstractJobsRepository>()
        )
    }
}
