/*
 * Registers the post-registration dependencies with Koin: the view model, its processor, the user
 * profile Retrofit API, the post-completion delay and the notification consent store. The view
 * model takes its data and source as runtime parameters and resolves everything else from the
 * graph, two of those through qualifiers declared further down.
 */
package com.jalderex.jobs.feature.postregistration

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.settings.notifications.NotificationPreferencesRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun postRegistrationModule() = module {
    // Parameters are destructured by position, so callers must pass the PostRegistrationData first
    // and the UserCameToAuthFrom second.
    viewModel { (data: PostRegistrationData, source: UserCameToAuthFrom) ->
        PostRegistrationViewModel(
            postRegistrationData = data,
            userCameToAuthFrom = source,
            postRegistrationUseCase = get(),
            connectivity = get(),
            completedModalDelayMillis = get(named("POST_REGISTRATION_DELAY_AFTER_COMPLETED")),
            firstLastNameUseCase = get(),
            marketingPreferences = get(named<PostRegistrationNavigator>()),
            analyticsEventsTracker = get(),
            postRegistrationResultEmitter = get()
        )
    }

    // Because this is a factory, every lookup of PostRegistrationProcessor gets a new
    // PostRegistrationRepository.
    factory<PostRegistrationProcessor> {
        PostRegistrationRepository(
            postRegistrationApi = get(),
            authentication = get(),
            updateProfileUseCase = get(),
            profileDao = get()
        )
    }

    // Because this is a single, one UserProfileApi instance is reused. It is built on the client
    // qualified HTTP_CLIENT_WITH_AUTH_TOKEN and then given the shared Retrofit configuration.
    single<UserProfileApi> {
        Retrofit.Builder().client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .configureRetrofit(this)
            .build().create(UserProfileApi::class.java)
    }

    // The qualifier string must match the view model's completedModalDelayMillis lookup above.
    factory<Long>(named("POST_REGISTRATION_DELAY_AFTER_COMPLETED")) { 2000L }
    // Qualified by the navigator type to match the marketingPreferences lookup. A new store is
    // created each time.
    factory<PostRegistrationStore>(named<PostRegistrationNavigator>()) {
        // The dependency is requested explicitly as NotificationPreferencesRepository, so a
        // binding for that type must exist in the Koin graph.
        NotificationsConsentStore(
            notificationsUseCase = get<NotificationPreferencesRepository>(),
        )
    }
}
