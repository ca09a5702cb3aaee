/*
 * Registers the change-email feature's dependencies with Koin: a view model whose six constructor
 * arguments are all resolved from the container, and factories for the validators, the email
 * pattern provider, the repository and the Retrofit API. Each factory builds a new instance every
 * time it is requested.
 */
package com.jalderex.jobs.feature.settings.account.changeemail

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.settings.account.changeemail.api.ChangeEmailApi
import com.jalderex.jobs.feature.settings.account.validation.AccountValidator
import com.jalderex.jobs.feature.settings.account.validation.PasswordValidator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun changeEmailModule() = module {
    viewModel {
        ChangeEmailViewModel(get(), get(), get(), get(), get(), get())
    }
    factory<ChangeEmailValidator> { EmailValidator(get()) }
    factory<AccountValidator> { PasswordValidator() }
    factory<EmailPatternProvider> { EmailChangeServiceImpl(get()) }
    factory<ChangeEmailRepository> { EmailChangeRepositoryImpl(get()) }
    factory<ChangeEmailApi> {
        // Each resolution builds a fresh Retrofit instance. Its calls go through the HTTP client
        // registered under the HTTP_CLIENT_WITH_AUTH_TOKEN qualifier.
        Retrofit.Builder().configureRetrofit(this)
            .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(ChangeEmailApi::class.java)
    }
}
