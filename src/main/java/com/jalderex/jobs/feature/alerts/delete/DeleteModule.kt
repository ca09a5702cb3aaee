/*
 * Koin module for the delete feature. The view model takes three injected dependencies, and
 * AlertsDeleter resolves to DeleteJobAlertsRepository. The API is a Retrofit client on the
 * OkHttpClient registered under the auth-token name.
 */
package com.jalderex.jobs.feature.alerts.delete

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.alerts.delete.api.DeleteJobAlertsApi
import com.jalderex.jobs.feature.alerts.delete.logic.AlertsDeleter
import com.jalderex.jobs.feature.alerts.delete.logic.DeleteJobAlertsRepository
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun createDeleteModule() = module {

    viewModel { DeleteJobAlertsViewModel(get(), get(), get()) }

    factory<AlertsDeleter> { DeleteJobAlertsRepository(get()) }

    // As a factory, this builds a fresh Retrofit instance on every resolution.
    factory<DeleteJobAlertsApi> {
        Retrofit.Builder()
            .configureRetrofit(this)
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(DeleteJobAlertsApi::class.java)
    }

}
