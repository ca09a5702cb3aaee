/*
 * Koin wiring for withdrawal, made of two factories. One builds WithdrawApplicationApi through
 * Retrofit on the OkHttpClient registered under the auth-token qualifier. The other builds
 * ApplicationWithdrawerImpl from that API and the jobs repository.
 */
package com.jalderex.jobs.feature.application.withdraw

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val koinModule = module {
    factory<WithdrawApplicationApi> {
        Retrofit.Builder().configureRetrofit(this)
            .client(get<OkHttpClient>(qualifier = named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(WithdrawApplicationApi::class.java)
    }
    factory<ApplicationWithdrawer> {
        ApplicationWithdrawerImpl(get(), get())
    }
}
