/*
 * Registers the Koin definitions for job search suggestions and inline search: the suggestions
 * repository, one shared Retrofit SearchApi, and view models and a controller created per request.
 * Callers resolve InlineSearchActions, InlineSearchStore or InlineSearchController with
 * parametersOf arguments. The controller then resolves a fresh store each time it asks for one.
 */
package com.jalderex.jobs.feature.jobs.suggestions

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.inlinesearch.AppConfigLocationValidationConfig
import com.jalderex.jobs.feature.inlinesearch.InlineSearchDelay
import com.jalderex.jobs.feature.inlinesearch.LocationValidator
import com.jalderex.jobs.feature.inlinesearch.search.DefaultSearchController
import com.jalderex.jobs.feature.inlinesearch.search.InlineSearchActions
import com.jalderex.jobs.feature.inlinesearch.search.InlineSearchController
import com.jalderex.jobs.feature.inlinesearch.search.InlineSearchFactory
import com.jalderex.jobs.feature.inlinesearch.search.InlineSearchStore
import com.jalderex.jobs.feature.inlinesearch.search.InlineSearchViewModel
import com.jalderex.jobs.feature.inlinesearch.search.SearchViewModel
import com.jalderex.jobs.feature.jobs.JobSearchStore
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.SearchSuggestionsRepository
import com.jalderex.jobs.feature.search.api.SearchApi
import com.jalderex.jobs.utils.location.DefaultLocationPermissionChecker
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/**
 * Written as a function over a Koin Module, so the same definitions can be applied to whichever
 * module invokes it.
 */
internal class SuggestionsModule : Function1<Module, Unit> {

    override operator fun invoke(module: Module) {
        with(module) {
            // A new repository is made per resolution; the injected params are never read, so any
            // parameters passed here are ignored.
            factory<JobSearchStore> { params ->
                SearchSuggestionsRepository(suggestionsApi = get())
            }
            // The search API is called through the HTTP client that attaches the auth token
            single<SearchApi> {
                // configureRetrofit receives the Koin scope, so its base setup can resolve its own
                // dependencies. The client set afterwards decides which OkHttpClient sends
                // requests.
                with(Retrofit.Builder().configureRetrofit(this)) {
                    this
                        .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
                        .build()
                        .create(SearchApi::class.java)
                }
            }
            // Parameters are destructured by position, so callers must pass parametersOf(keywords,
            // origin) in that order. Origin is handed to the view model as its suggestion handler.
            factory<InlineSearchActions> { (keywords: String, origin: InlineSearchFactory) ->
                SearchViewModel(
                    argTitle = keywords,
                    suggestionsUseCase = get(),
                    suggestionHandler = origin
                )
            }
            // Every dependency but the location comes from the container, except the permission
            // checker, which is fixed to DefaultLocationPermissionChecker and cannot be replaced
            // through Koin.
            factory<InlineSearchStore> { (types: LocationWithType) ->
                InlineSearchViewModel(
                    argLocation = types,
                    suggestionsUseCase = get(),
                    userLocationUseCase = get(),
                    userProfileUseCase = get(),
                    connectivity = get(),
                    permissionChecker = DefaultLocationPermissionChecker,
                    activityDispatcher = get(),
                    jobLocationValidation = get()
                )
            }
            // The lambda captures types, so each call to locationSearchFactory resolves a new
            // InlineSearchStore for that same location rather than reusing one.
            factory<InlineSearchController> { (types: LocationWithType) ->
                DefaultSearchController(
                    locationSearchFactory = { get<InlineSearchStore> { parametersOf(types) } }
                )
            }
            factory<LocationValidator> { LocationValidator(locationValidationConfig = get()) }
            // Any request for InlineSearchDelay gets an AppConfigLocationValidationConfig built
            // from the app config.
            factory<InlineSearchDelay> { AppConfigLocationValidationConfig(appConfig = get()) }
        }
    }

    companion object {
        /**
         * It has no fields, so every invocation registers the same definitions.
         */
        val MODULE_INSTANCE = SuggestionsModule()
    }
}
