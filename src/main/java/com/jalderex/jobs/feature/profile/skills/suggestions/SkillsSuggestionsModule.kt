/*
 * Registers the Koin bindings for skill suggestions: the view model gets three injected
 * dependencies, the suggestion source is a new repository wrapping the API on each request, and
 * the API is one shared Retrofit service.
 */
package com.jalderex.jobs.feature.profile.skills.suggestions

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val skillsSuggestionsModule = module {
    viewModel { SuggestionsViewModel(get(), get(), get()) }

    factory<SkillSuggestionsSource> { SuggestionsRepositoryImpl(get()) }

    // Retrofit is built with the OkHttpClient registered under this qualifier, so that binding
    // must be resolvable when the API is first requested.
    single {
        Retrofit.Builder().configureRetrofit(this)
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(SkillsSuggestionsApi::class.java)
    }
}
