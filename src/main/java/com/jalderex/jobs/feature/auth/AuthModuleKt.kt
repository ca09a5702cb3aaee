/*
 * Declares the Koin dependency graph for authentication: the auth view model, a shared repository
 * and service, use cases built per lookup, and channel singletons. Single definitions give one
 * instance per Koin context, while factory definitions build a new object on every lookup. Each
 * binds call makes one singleton resolvable under every listed interface.
 */
package com.jalderex.jobs.feature.auth

import com.jalderex.jobs.components.network.PostRegistrationApi
import com.jalderex.jobs.feature.auth.jwt.CredentialsMapper
import com.jalderex.jobs.feature.auth.jwt.JwtClaimsExtractorImpl
import com.jalderex.jobs.feature.main.auth.presentation.AuthEventBus
import com.jalderex.jobs.feature.main.auth.presentation.AuthEventSink
import com.jalderex.jobs.feature.main.auth.presentation.AuthEventSource
import com.jalderex.jobs.feature.main.auth.presentation.AuthViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

val authModule = module {
    viewModel<AuthViewModel> {
        AuthViewModel(
            authenticationUseCase = get(),
            connectivity = get(),
            appConfigRepository = get(),
            analyticsEventsTracker = get(),
            ga4EventProvider = get(),
            postRegistrationResultFlow = get(),
            needToRequestDesiredSalaryUseCase = get(),
        )
    }
    // One instance serves both AuthRepository and the access-token provider PostRegistrationApi,
    // so token lookups share the repository's state.
    single<AuthRepository> {
        AuthRepositoryImpl(get(), get())
    } binds arrayOf(AuthRepository::class, PostRegistrationApi::class)
    single<AuthService> {
        // The second argument is resolved by string qualifier, so a dispatcher must be registered
        // under exactly this name or resolution fails at runtime.
        Auth0ManagerImpl(get(), get(named("IO DISPATCHER")), get(), get())
    }
    factory<AuthSignInSource> {
        AuthenticationUseCaseImpl(get(), get(), get())
    }
    factory<AuthStateCallback> {
        // A new starter is built per lookup, but each one receives the app-wide lifecycle scope
        // registered under this name.
        BackgroundSyncStarter(
            get(named("APP_LIFECYCLE_COROUTINE_SCOPE")),
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory<CredentialsMapper> { JwtClaimsExtractorImpl() }
    // Receiver and sender resolve to the same channel object, so a signal sent through one
    // interface reaches the other; the refresh channel below is wired the same way.
    single<AuthSignalReceiver> { AuthSignalChannel() } binds arrayOf(AuthSignalReceiver::class, AuthSignalSender::class)
    single<AuthRefreshReceiver> { AuthRefreshChannel() } binds arrayOf(AuthRefreshReceiver::class, AuthRefreshSender::class)
    // The sign-up screens emit their outcome into the bus the auth view model observes, so both
    // sides share one instance.
    single<AuthEventSource> { AuthEventBus() } binds arrayOf(AuthEventSource::class, AuthEventSink::class)
    factory<UserProfileFetcher> {
        SignOutHandler(get(), get(), get())
    }
}
