/*
 * Registers the Koin bindings for job actions: the repository, the action source and the HTTP API.
 * Factories build a new instance on each lookup, while the API is one shared instance per
 * container.
 */
package com.jalderex.jobs.feature.jobs.actions.di

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.jobs.actions.data.JobActionSource
import com.jalderex.jobs.feature.jobs.actions.data.UserActionRepositoryImpl
import com.jalderex.jobs.feature.jobs.actions.data.api.UserActionApi
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionRepository
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionsInteractor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun createJobActionsModule(): Module = module {

    factory<JobActionRepository> {
        // Koin resolves each get() call by the type of its constructor parameter.
        JobActionsInteractor(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory<JobActionSource> {
        UserActionRepositoryImpl(get())
    }

    single<UserActionApi> {
        // The named qualifier selects the OkHttpClient that is registered under this key.
        val client = get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN"))
        Retrofit.Builder().client(client).configureRetrofit(
            this
        ).build().create(
            UserActionApi::class.java
        )
    }
}
