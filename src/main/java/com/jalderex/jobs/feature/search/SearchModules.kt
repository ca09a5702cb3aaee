/*
 * Registers the search feature's Koin bindings in one module. Most classes are factories, so each
 * injection gets a fresh instance; the landing sources, landing preferences and the new-jobs-count
 * objects are singletons and shared. Two LandingDataSource singletons are told apart only by
 * type-based qualifiers: the SearchUiState one decorates the SearchUiEffect one. Koin resolves
 * get() when an instance is created, not when it is declared, so the order of the helper calls
 * does not affect lookups.
 */
package com.jalderex.jobs.feature.search

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.jobdetails.JobDetailsCache
import com.jalderex.jobs.feature.jobdetails.JobDetailsDataSource
import com.jalderex.jobs.feature.jobs.data.JobDetailsApi
import com.jalderex.jobs.feature.search.analytics.RunSearchAnalyticsEvents
import com.jalderex.jobs.feature.search.analytics.SearchAnalyticsEvents
import com.jalderex.jobs.feature.search.api.NewJobsCountApi
import com.jalderex.jobs.feature.search.domain.RecentSearchesRepository
import com.jalderex.jobs.feature.search.domain.SearchesFlowSource
import com.jalderex.jobs.feature.search.domain.SuggestedActionsProvider
import com.jalderex.jobs.feature.search.domain.SuggestedActionsTracker
import com.jalderex.jobs.feature.search.landing.LandingDataSource
import com.jalderex.jobs.feature.search.landing.RecentSearchesLanding
import com.jalderex.jobs.feature.search.landing.SearchLandingDecorator
import com.jalderex.jobs.feature.search.landing.data.LandingPreferences
import com.jalderex.jobs.feature.search.landing.data.LandingPreferencesStore
import com.jalderex.jobs.feature.search.logo.DefaultLogoLoaderProvider
import com.jalderex.jobs.feature.search.logo.LogoLoaderFactory
import com.jalderex.jobs.feature.search.logo.config.DynamicLogoEnabledConfigImpl
import com.jalderex.jobs.feature.search.logo.config.LogoConfig
import com.jalderex.jobs.feature.search.logo.config.LogoUrlProvider
import com.jalderex.jobs.feature.search.logo.config.ReedLogoUrlConfig
import com.jalderex.jobs.feature.search.newjobscount.CachedNewJobsCount
import com.jalderex.jobs.feature.search.newjobscount.GetNewJobsCountUseCase
import com.jalderex.jobs.feature.search.newjobscount.NewJobsCountCache
import com.jalderex.jobs.feature.search.newjobscount.NewJobsCountSource
import com.jalderex.jobs.feature.search.newjobscount.NewJobsCountStore
import com.jalderex.jobs.feature.search.newjobscount.NewJobsCountStore2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun searchModule(): Module = module {
    // The caller must supply the nullable AuthEventMessage through parametersOf. The landing use
    // case is the SearchUiState-qualified decorator, not the raw recent-searches source.
    viewModel { (authEvents: AuthEventMessage?) ->
        SearchViewModel(
            model = get(),
            analyticsEventsTracker = get(),
            connectivity = get(),
            dynamicLogoUseCase = get(),
            landingScreenUseCase = get(named<SearchUiState>()),
            authEvent = authEvents,
            suggestedActionsUseCase = get(),
            suggestedActionsActivationUseCase = get(),
            jobSearchAnalyticProvider = get(),
            ga4EventProvider = get(),
            recentSearchesUseCase = get(),
            appConfigRepository = get()
        )
    }

    factory {
        SearchInteractor(
            context = get(),
            connectivity = get(),
            jobCountUseCase = get(),
            recentSearchesUseCase = get(),
            recentSearchesNewJobsCount = get()
        )
    }

    // The cast sets the type Koin binds under. Without it, the definition is keyed by the concrete
    // class, and get<SearchAnalyticsEvents>() would not find it.
    factory {
        RunSearchAnalyticsEvents() as SearchAnalyticsEvents
    }

    factory {
        JobDetailsDataSource(
            jobsRepository = get(),
            jobApi = get(),
        ) as JobDetailsCache
    }

    // Because of the cast, SuggestedActionsProvider can be injected only as SearchesFlowSource.
    // The same applies to the next two casts and their interface types.
    factory {
        SuggestedActionsProvider(
            authentication = get(),
            getCvUseCase = get(),
            lookingForRepository = get(),
            userProfileUseCase = get(),
            applicationsCountStorage = get(),
        ) as SearchesFlowSource
    }

    factory {
        SuggestedActionsTracker(
            authentication = get(),
            applicationsCountStorage = get(),
            deviceStorage = get(),
            analyticsTracker = get(),
            ga4EventProvider = get(),
        ) as RecentSearchesRepository
    }

    factory {
        SearchCriteriaLoaderImpl(
            searchCriteriaApi = get(),
            jobSearchUseCase = get()
        ) as SearchCountSource
    }

    // `this` is the Koin Scope running the definition, handed to configureRetrofit. Because this
    // is a factory, every JobDetailsApi injection builds a new Retrofit instance on the
    // authenticated client.
    factory {
        Retrofit.Builder()
            .configureRetrofit(this)
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(JobDetailsApi::class.java)
    }

    // One LandingPreferencesStore instance serves every LandingPreferences request.
    single<LandingPreferences> { LandingPreferencesStore() }

    // These extension calls add their definitions to this same module.
    registerLandingQualifiedBindings()
    registerLandingBindings()
    registerLogoConfigBindings()
    registerApiAndNewJobsBindings()
}

// The decorator wraps the landing source registered under the SearchUiEffect qualifier
private fun Module.registerLandingBindings() {
    // Singleton decorator exposed under the SearchUiState qualifier. Its `other` resolves the
    // RecentSearchesLanding registered under SearchUiEffect, so the two qualifiers must stay
    // distinct or one definition would override the other.
    single<LandingDataSource>(named<SearchUiState>()) {
        SearchLandingDecorator(
            other = get(named<SearchUiEffect>()),
            appConfigRepository = get(),
            repository = get(),
            landingStorage = get()
        )
    }
}

private fun Module.registerLogoConfigBindings() {
    factory<LogoUrlProvider> { ReedLogoUrlConfig(get()) }
    factory<LogoConfig> { DynamicLogoEnabledConfigImpl(get()) }
    // A new provider is built per injection, taking its config arguments from the container.
    factory<LogoLoaderFactory> {
        DefaultLogoLoaderProvider(
            dynamicLogoEnabledConfig = get(),
            dynamicLogoConfig = get(),
            imageLoader = get()
        )
    }
}

private fun Module.registerApiAndNewJobsBindings() {
    // Same as the JobDetailsApi definition, except the client is set before configureRetrofit
    // runs.
    factory {
        Retrofit.Builder()
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .configureRetrofit(this)
            .build()
            .create(NewJobsCountApi::class.java)
    }

    // A singleton, so every consumer shares one cache of new-job counts. The
    // GetNewJobsCountUseCase built here exists only inside this instance and is not taken from the
    // container.
    single<NewJobsCountSource> {
        // The validator gets ttlMillis = 2_000. Adding Dispatchers.IO to the app-lifecycle scope
        // replaces only the dispatcher, so the work still ends when that scope is cancelled.
        CachedNewJobsCount(
            getNewJobsCountUseCase = GetNewJobsCountUseCase(
                newJobsCountApi = get(),
                recentSearchesUseCase = get(),
                appConfigRepository = get()
            ),
            recentSearchesUseCase = get(),
            cacheValidator = NewJobsCountCache(
                ttlMillis = 2_000,
            ),
            // Off the main thread: a continued search's first results page (built while the main
            // thread waits) waits for this count.
            coroutineScope = get<CoroutineScope>(named("APP_LIFECYCLE_COROUTINE_SCOPE")) + Dispatchers.IO
        )
    }

    // This store's use case comes from the container, so it is a separate instance from the one
    // built inline above.
    single<NewJobsCountStore> { NewJobsCountStore2(getNewJobsCountUseCase = get()) }
}

private fun Module.registerLandingQualifiedBindings() {
    // A singleton registered under the SearchUiEffect qualifier. It is meant to be reached through
    // the decorator, which wraps it as `other`.
    single<LandingDataSource>(named<SearchUiEffect>()) {
        RecentSearchesLanding(
            recentSearches = get(),
            landingStorage = get()
        )
    }
}
