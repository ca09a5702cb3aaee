/*
 * Runs sign-in through the repository and passes it a step that refreshes the profile and turns
 * the refresh result into a SignInOutcome. The loading flag is set true when that step starts. It
 * is reset to false whenever signIn returns or throws. Session sync runs only after an
 * AuthResult2.Success.
 */
package com.jalderex.jobs.feature.auth

import com.jalderex.jobs.feature.profile.ProfileRefresher
import com.jalderex.jobs.feature.profile.UpdateProfileResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class AuthenticationUseCaseImpl(
    private val authentication: AuthRepository,
    private val updateProfileUseCase: ProfileRefresher,
    private val syncUserDataUseCase: AuthStateCallback,
) : AuthSignInSource {
    private val loading = MutableStateFlow(false)

    override fun observeSignInEvents(): Flow<AuthState> =
        authentication.signInState

    override suspend fun signIn(type: AuthenticationSignInType): AuthResult2 {
        try {
            val result = authentication.signIn(type) {
                observeSignInLoading().value = true
                // UpdateProfileResult.Success maps to Success and NetworkError maps to
                // NetworkError. Any other refresh result maps to OtherError.
                when (val result = updateProfileUseCase.refresh()) {
                    is UpdateProfileResult.Success -> SignInOutcome.Success
                    is UpdateProfileResult.Failure.NetworkError -> {
                        Timber.w("AuthenticationUseCaseImpl.signIn(), PostLoginResult.Failure.NetworkError")
                        SignInOutcome.Failure.NetworkError
                    }
                    else -> {
                        Timber.w("AuthenticationUseCaseImpl.signIn(), PostLoginResult.Failure.OtherError")
                        SignInOutcome.Failure.OtherError
                    }
                }
            }
            // Any other result, including PostRegistrationRequired and the failures, skips the
            // session callback and is returned unchanged.
            if (result is AuthResult2.Success) {
                syncUserDataUseCase.onSessionChanged()
            }
            return result
        } finally {
            // Cleared on every exit, including ones where the block never ran.
            observeSignInLoading().value = false
        }
    }

    override fun observeSignInLoading() = loading
}
