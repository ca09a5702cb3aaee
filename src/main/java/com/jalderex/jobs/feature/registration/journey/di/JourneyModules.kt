/*
 * Koin dependency wiring for the registration journey screen, registered as one list together with
 * the CV upload, about-yourself and looking-for modules. The journey view model takes its caller's
 * source and post-registration data as runtime parameters and pulls every other collaborator from
 * the container. Use cases and the analytics tracker are rebuilt on each request. The profile API
 * and both event channels are singletons, so every consumer of a channel shares the same instance.
 */
package com.jalderex.jobs.feature.registration.journey.di

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.postregistration.PostRegistrationData
import com.jalderex.jobs.feature.registration.aboutyourself.di.aboutYourselfModules
import com.jalderex.jobs.feature.registration.eventbus.EventChannel
import com.jalderex.jobs.feature.registration.eventbus.EventReceiver
import com.jalderex.jobs.feature.registration.eventbus.EventSender
import com.jalderex.jobs.feature.registration.eventbus.ListenerEventChannel
import com.jalderex.jobs.feature.registration.eventbus.ListenerEventReceiver
import com.jalderex.jobs.feature.registration.eventbus.ListenerEventSender
import com.jalderex.jobs.feature.registration.journey.data.remote.UserProfileApi
import com.jalderex.jobs.feature.registration.journey.domain.usecases.CompleteRegistrationUseCase
import com.jalderex.jobs.feature.registration.journey.domain.usecases.PostRegistrationUseCase
import com.jalderex.jobs.feature.registration.journey.domain.usecases.SubmitRegistrationUseCase
import com.jalderex.jobs.feature.registration.journey.domain.usecases.PostRegistrationUseCase2
import com.jalderex.jobs.feature.registration.journey.presentation.AnalyticsEvents
import com.jalderex.jobs.feature.registration.journey.presentation.RegistrationAnalyticsTracker
import com.jalderex.jobs.feature.registration.journey.presentation.RegistrationJourneyViewModel
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationViewModel
import com.jalderex.jobs.feature.registration.lookingfor.di.lookingForModule
import com.jalderex.jobs.feature.registration.uploadcv.di.uploadCvModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Adding modules with plus yields a list of modules rather than one merged module, so all four are
 * loaded together wherever this value is passed to Koin.
 */
val journeyModules = module {

    // Parameters are destructured by position, so callers must pass the source first and the
    // post-registration data second. The state handler is built inline from the same source,
    // giving each view model its own handler instead of a shared container instance.
    viewModel { (from: UserCameToAuthFrom, data: PostRegistrationData) ->
        RegistrationJourneyViewModel(
            source = from,
            postRegistrationData = data,
            updateProfileUseCase = get(),
            createDraftUserProfileUseCase = get(),
            authentication = get(),
            registerUserProfileUseCase = get(),
            messageSender = get(),
            delayMillis = get(named("POST_REGISTRATION_DELAY_AFTER_COMPLETED")),
            analyticsEventsTracker = get(),
            analyticsModelProvider = get(),
            stateHandler = RegistrationViewModel(
                source = from,
            ),
            uploadCvMessageReceiver = get(),
            submitApplicationUseCase = get(),
            showJobDetailsUseCase = get(),
            jobSearchUseCase = get(),
            desiredSalaryDrawerShownUseCase = get(),
        )
    }

    // A factory, so each injection point receives a fresh tracker.
    factory<AnalyticsEvents> {
        RegistrationAnalyticsTracker()
    }

    factory<PostRegistrationUseCase> {
        CompleteRegistrationUseCase(
            authentication = get(),
            accessTokenManager = get(),
            userProfileRepository = get(),
        )
    }

    // Built once on first request, with the client bound to that qualifier, so every profile call
    // goes through it.
    single<UserProfileApi> {
        Retrofit.Builder()
            .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .configureRetrofit(koinScope = this)
            .build()
            .create(UserProfileApi::class.java)
    }

    factory<SubmitRegistrationUseCase> {
        PostRegistrationUseCase2(
            userProfileRepository = get(),
            authentication = get(),
        )
    }

    // A single instance bound to both interfaces ensures senders and receivers use the same
    // channel. Separate definitions would leave events unseen by receivers.
    single {
        EventChannel()
    } binds arrayOf(EventReceiver::class, EventSender::class)

    // Same sharing rule for the listener channel.
    single {
        ListenerEventChannel()
    } binds arrayOf(ListenerEventSender::class, ListenerEventReceiver::class)

} + uploadCvModule + aboutYourselfModules + lookingForModule
