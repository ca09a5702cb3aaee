/*
 * Registers the Koin bindings for the cover letter feature. The view model receives an editor and
 * a state source, both bound as factories, so each resolution creates a new instance. The editor
 * is CoverLetterRepository, built from the profile store, the API, remote config and auth. The API
 * is built on the OkHttpClient registered under the auth-token qualifier.
 */
package com.jalderex.jobs.feature.application.coverletter

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.profile.storage.UserProfileRepository
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun coverLetterModule() = module {
    viewModel {
        CoverLetterViewModel(
            get<CoverLetterEditor>(),
            get<CoverLetterStateSource>()
        )
    }

    factory<CoverLetterStateSource> {
        ProfileCoverLetterUseCase(get<UserProfileRepository>())
    }

    factory<CoverLetterEditor> {
        CoverLetterRepository(
            get<UserProfileRepository>(),
            get<CoverLetterApi>(),
            get<RemoteConfig>(),
            get<AuthRepository>()
        )
    }

    factory<CoverLetterApi> {
        Retrofit.Builder().configureRetrofit(this)
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(CoverLetterApi::class.java)
    }

}
