/*
 * Registers Koin definitions for the submit flow: the ApplicationSubmitViewModel, an
 * ApplicationSubmitter and the Retrofit SubmitApplicationApi. The view model takes three values
 * supplied at creation and resolves the rest of its constructor by type from the container. The
 * submitter and the API are factories, so each resolution creates a new instance, including a new
 * Retrofit for the API.
 */
package com.jalderex.jobs.feature.application.submit

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.application.JobApplication
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.submit.logic.ApplicationSubmitter
import com.jalderex.jobs.feature.application.submit.logic.ApplicationSubmitterImpl
import com.jalderex.jobs.feature.application.submit.logic.SubmitApplicationApi
import com.jalderex.jobs.feature.application.submit.logic.withExtendedTimeout

import okhttp3.OkHttpClient

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

import retrofit2.Retrofit

val module: Module = module {
    // The three values are destructured by position, so callers must pass them in the order
    // application, from, submitViaRegistration. Each get() resolves the next constructor
    // parameter by its type.
    viewModel { (application: JobApplication, from: UserCameToJobFrom, submitViaRegistration: Boolean) ->
        ApplicationSubmitViewModel(
            application,
            from,
            submitViaRegistration,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Each of the three constructor arguments is resolved by type. A missing definition for any of
    // them fails only when an ApplicationSubmitter is first requested.
    factory<ApplicationSubmitter> {
        ApplicationSubmitterImpl(
            get(),
            get(),
            get()
        )
    }
    // The qualifier name must match exactly the one used where the authenticated OkHttpClient is
    // defined, or resolution fails at runtime. configureRetrofit receives the Koin scope, and
    // withExtendedTimeout is applied to the resolved client before it is handed to Retrofit.
    factory<SubmitApplicationApi> {
        // Uses the authenticated HTTP client for submitting applications
        Retrofit.Builder()
            .configureRetrofit(this)
            .client(
                get<OkHttpClient>(
                    named("HTTP_CLIENT_WITH_AUTH_TOKEN")
                ).withExtendedTimeout()
            )
            .build()
            .create(SubmitApplicationApi::class.java)
    }
}
