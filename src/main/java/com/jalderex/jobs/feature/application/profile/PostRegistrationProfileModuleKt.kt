/*
 * Defines the Koin bindings for the post-registration profile flow. The view model is built with a
 * PostRegistrationProfileState parameter, and that same state is passed on to the state provider
 * factory. The Retrofit profile API, the profile updater and the consent store are resolved for
 * the view model's use cases. Every binding except the view model is a factory, so each lookup
 * builds a new instance.
 */
package com.jalderex.jobs.feature.application.profile

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.postregistration.NotificationsConsentStore
import com.jalderex.jobs.feature.postregistration.PostRegistrationCallback
import com.jalderex.jobs.feature.postregistration.PostRegistrationStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun postRegistrationProfileModule(): Module = module {

    // The caller must supply the state as a parameter. parametersOf forwards it so that the
    // provider factory can wrap it.
    viewModel { (state: PostRegistrationProfileState) ->
        PostRegistrationProfileViewModel(
            stateProvider = get { parametersOf(state) },
            postRegistrationUseCase = get(),
            firstLastNameUseCase = get(),
            currentPositionValidationUseCase = get(),
            countryPickerUseCase = get(),
            phoneNumberUseCase = get(),
            eligibilityUseCase = get(),
            userProfileUseCase = get(),
            updateProfileUseCase = get(),
            connectivity = get(),
            delayMillis = get(named("POST_REGISTRATION_DELAY_AFTER_COMPLETED")),
            marketingPreferences = get(TypeQualifier(PostRegistrationCallback::class)),
            ga4EventProvider = get(),
            analyticsEventsTracker = get()
        )
    }

    factory<ProfileUpdater> {
        PostRegistrationProfileRepository(
            postRegistrationProfileApi = get(),
            authentication = get(),
            updateProfileUseCase = get(),
            profileDao = get()
        )
    }

    // The client comes from the named authenticated-client binding. Because this is a factory, a
    // new Retrofit instance and API proxy are built on each lookup.
    factory<ProfileApi> {
        Retrofit.Builder()
            .configureRetrofit(koinScope = this)
            .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(ProfileApi::class.java)
    }

    factory<PostRegistrationStore>(TypeQualifier(PostRegistrationCallback::class)) {
        NotificationsConsentStore(notificationsUseCase = get())
    }

    // Wraps the state that the view model received, so the provider and the view model always
    // share the same starting state.
    factory<PostRegistrationProfileProvider> { (state: PostRegistrationProfileState) ->
        PostRegistrationStateProvider(state)
    }
}
