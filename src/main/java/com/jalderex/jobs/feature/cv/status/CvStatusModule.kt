/*
 * Wires CV status dependencies into Koin: the Retrofit service, status provider, poll-delay
 * provider and the DAO-backed repository.
 */
package com.jalderex.jobs.feature.cv.status

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.profile.storage.CvStatusRepository
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun createModule() = module {
    // A factory builds a new service on each injection, using the OkHttpClient registered under
    // the auth-token qualifier.
    factory {
        Retrofit.Builder().configureRetrofit(this)
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(CvStatusService::class.java)
    }

    // One shared instance, whose fourth argument is the scope registered as the app-lifecycle
    // coroutine scope.
    single<CvStatusProvider> {
        CvStatusRepositoryImpl(
            get(),
            get(),
            get(),
            get(named("APP_LIFECYCLE_COROUTINE_SCOPE"))
        )
    }

    factory<StatusTimestampProvider> {
        CvStatusTimeoutProvider(get())
    }

    single<CvStatusRepository> {
        get<ApplicationDataBase>().profileDao()
    }
}
