/*
 * Registers the account settings objects in a Koin module as factories, so every lookup builds a
 * new instance. These are the view model, the DeleteAccountRepository backed by
 * DeleteAccountUseCaseImpl, and the Retrofit-built DeleteAccountApi.
 */
package com.jalderex.jobs.feature.settings.account

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.settings.account.deleteaccount.DeleteAccountApi
import com.jalderex.jobs.feature.settings.account.deleteaccount.DeleteAccountRepository
import com.jalderex.jobs.feature.settings.account.deleteaccount.DeleteAccountUseCaseImpl
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit

internal object AccountSettingsModuleDefinition {
    fun defineModule(module: Module) {
        with(module) {
            // Koin resolves the three get() calls by parameter type, so DeleteAccountRepository,
            // AuthSignInSource and AnalyticsEventHandler must each be bound where Koin can find
            // them.
            factory { AccountSettingsViewModel(get(), get(), get()) }
            factory<DeleteAccountRepository> {
                DeleteAccountUseCaseImpl(
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
            factory<DeleteAccountApi> {
                // Each lookup builds a new Retrofit instance around the OkHttpClient registered
                // under the "HTTP_CLIENT_WITH_AUTH_TOKEN" qualifier.
                Retrofit.Builder().configureRetrofit(this)
                    .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
                    .build()
                    .create(DeleteAccountApi::class.java)
            }
        }
    }
}
