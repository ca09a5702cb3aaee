package com.jalderex.jobs.feature.auth

import com.jalderex.jobs.components.network.AuthTokenProvider
import com.jalderex.jobs.feature.auth.jwt.Credentials2LegacyMapper
import com.jalderex.jobs.feature.auth.jwt.Credentials2Mapper
import com.jalderex.jobs.feature.main.auth.presentation.AuthSignInViewModel
import com.jalderex.jobs.feature.main.auth.presentation.AuthStateGetter
import com.jalderex.jobs.feature.main.auth.presentation.AuthStateHolder
import com.jalderex.jobs.feature.main.auth.presentation.AuthStateSetter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

val authModule = module {
    viewModel<AuthSignInViewModel> {
        AuthSignInViewModel(
            source = get(),
            connectivity = get(),
            featureFlags = get(),
            analyticsService = get(),
            analyticsEventTracker = get(),
            authSocialStrategies = get(),
            desiredSalaryDomainService = get(),
        )
    }
    // One instance serves both AuthRepository and AuthTokenProvider, so token lookups share the
    // repository's state.
    single<AuthRepository> {
        AuthRepositoryImpl(get(), get())
    } binds arrayOf(AuthRepository::class, AuthTokenProvider::class)
    single<AuthService> {
        // The qualifier string must match exactly the name the dispatcher is registered under.
        Auth0ManagerImpl(get(), get(named("IO DISPATCHER")), get(), get())
    }
    factory<AuthSignInSource> {
        AuthenticationUseCaseImpl(get(), get(), get())
    }
    factory<AuthStateCallback> {
        BackgroundSyncStarter(
            get(named("APP_LIFECYCLE_COROUTINE_SCOPE")),
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory<Credentials2Mapper> { Credentials2LegacyMapper() }
    // Sender and receiver must resolve to the same channel instance, which is why this is single
    // rather than factory.
    single<AuthSignalReceiver> { AuthSignalChannel() } binds arrayOf(AuthSignalReceiver::class, AuthSignalSender::class)
    single<AuthRefreshReceiver> { AuthRefreshChannel() } binds arrayOf(AuthRefreshReceiver::class, AuthRefreshSender::class)
    factory<UserProfileFetcher> {
        SignOutHandler(get(), get(), get())
    }
    // Setter and getter share one holder, so state set through one is read through the other.
    single<AuthStateHolder> { AuthStateHolder() } binds arrayOf(AuthStateSetter::class, AuthStateGetter::class)
}
