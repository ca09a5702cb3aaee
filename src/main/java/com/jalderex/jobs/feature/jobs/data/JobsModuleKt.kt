/*
 * Builds a Koin module that registers two Retrofit API singletons and two repository factories.
 * Each API comes from a Retrofit builder passed through configureRetrofit, then given the
 * OkHttpClient registered under the auth-token name.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.search.JobSearchesRepository
import com.jalderex.jobs.feature.search.SearchRepository
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit

fun jobsModule() =
    module {
        single<JobsApi> {
            Retrofit.Builder().configureRetrofit(this)
                .client(
                    get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN"))
                )
                .build()
                .create(JobsApi::class.java)
        }

        single<JobSearchApi> {
            Retrofit.Builder().configureRetrofit(this)
                .client(
                    get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN"))
                )
                .build()
                .create(JobSearchApi::class.java)
        }

        // Each lookup builds a new instance that can be injected as either JobSkillsSource or
        // JobsRepository. Its three arguments are resolved by type from the Koin container.
        factory {
            JobsRepositoryImpl(get(), get(), get())
        } binds (arrayOf(
            JobSkillsSource::class,
            JobsRepository::class
        ))

        factory<SearchRepository> {
            JobSearchesRepository(get())
        }
    }
