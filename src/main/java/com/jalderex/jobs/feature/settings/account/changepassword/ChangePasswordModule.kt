/*
 * Builds the Koin module for the change-password feature; createModule's result must be loaded
 * into Koin before the view model is requested. The view model pulls five dependencies, and the
 * repository binding needs the API. The API comes from a Retrofit instance that uses the OkHttp
 * client registered under the auth-token qualifier, and each factory resolution builds a new one.
 */
package com.jalderex.jobs.feature.settings.account.changepassword

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.settings.account.changepassword.api.ChangePasswordApi
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

abstract class ChangePasswordModule {

    companion object {

        @JvmStatic
        fun createModule(): Module = module {
            viewModel {
                ChangePasswordViewModel(get(), get(), get(), get(), get())
            }

            factory<ChangePasswordRepository> { ChangePasswordRepositoryImpl(get()) }

            factory {
                Retrofit.Builder()
                    .configureRetrofit(this)
                    .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
                    .build()
                    .create(ChangePasswordApi::class.java)
            }
        }
    }
}
