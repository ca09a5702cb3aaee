/*
 * Connects the app's sign-in, token and post-registration interfaces to the injected AuthService,
 * and keeps a sign-in state flow in step with the credentials it stores. On construction it sets
 * the service's environment and starts a collector that signs out, then applies the new
 * environment, on each later environment change. Sign-in either saves credentials and lets the
 * caller's signInOutcome choose between signed-in and a local sign-out, or returns the tokens for
 * post-registration when the JWT has no user id. finishPostRegistration then renews with that
 * refresh token and marks the user signed in. Coroutine cancellation is rethrown; other failures
 * become result values.
 */
package com.jalderex.jobs.feature.auth

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials
import com.jalderex.jobs.components.environment.EnvironmentProvider
import com.jalderex.jobs.components.network.PostRegistrationApi
import com.jalderex.jobs.components.network.RefreshTokenResult
import com.jalderex.jobs.components.network.TokenResult
import com.jalderex.jobs.feature.postregistration.PostRegistrationData
import com.jalderex.jobs.feature.postregistration.Token
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import timber.log.Timber

class AuthRepositoryImpl(
    private val currentReedEnvironment: EnvironmentProvider,
    private val auth0Manager: AuthService,
) : AuthRepository, CoroutineScope,
    PostRegistrationApi {

    init {
        auth0Manager.setEnvironment(currentReedEnvironment.getEnvironment())

        launch {
            // The first value is the current environment; only later changes trigger a sign-out.
            currentReedEnvironment.environmentFlow
                .drop(1)
                .collect {
                    // logOut returns SignedOut only after both the web logout and the local
                    // credential clear succeed.
                    val signOutResult = logOut()
                    // A failed sign-out is logged and the new environment is not applied;
                    // later changes are still handled.
                    if (signOutResult !is AuthResult.SignedOut) {
                        Timber.e("Failed to sign out on environment change")
                        return@collect
                    }
                    auth0Manager.setEnvironment(it)
                }
        }
    }

    /**
     * Seeded once from the service at construction. After that it changes only here: on completed
     * sign-in, on finished post-registration, and in signOutLocally.
     */
    private val mutableSignInState = MutableStateFlow(auth0Manager.getSignInState())
    override fun getSignInState(): StateFlow<AuthState> = mutableSignInState

    override suspend fun fetchUserSession(): TokenResult {
        val tokenResult = auth0Manager.refreshCredentials()
        return tokenResult.toTokenResult()
    }

    /**
     * Copies each Token field into an Auth0 Credentials and hands it to the service to store.
     */
    override suspend fun saveToken(token: Token) {
        auth0Manager.saveCredentials(
            Credentials(
                idToken = token.idToken,
                accessToken = token.accessToken,
                type = token.type,
                refreshToken = token.refreshToken,
                expiresAt = token.expiresAt,
                scope = token.scope
            )
        )
    }

    /**
     * Renews credentials with the stored refresh token and maps the service result into
     * RefreshTokenResult.
     */
    override suspend fun refreshAccessToken(): RefreshTokenResult {
        // A null result returns OtherError without attempting the renewal.
        val refreshToken = auth0Manager.getRefreshToken()
            ?: return RefreshTokenResult.ErrorGettingAccessToken.OtherError

        val renewalResult = auth0Manager.renewCredentials(refreshToken)
        return renewalResult.toRefreshTokenResult()
    }

    override suspend fun logOut(): AuthResult {
        return try {
            // If the web logout throws, the local credentials and state stay untouched and the
            // error is returned as AuthResult.Failure.
            auth0Manager.webLogOut()

            signOutLocally()
            AuthResult.SignedOut
        } catch (failure: Throwable) {
            // Rethrowing cancellation lets the cancelled coroutine stop instead of being reported
            // as a failed sign-out.
            if (failure is CancellationException) {
                throw failure
            } else {
                AuthResult.Failure(failure)
            }
        }
    }

    /**
     * The getter builds a fresh SupervisorJob on the main dispatcher each time it is read, so the
     * init block's collector runs on Dispatchers.Main.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    override suspend fun finishPostRegistration(refreshToken: String): AuthEvent {
        // Only a Success carrying a payload completes registration. A null payload and the two
        // state results all return AuthEvent.Login.
        return when (val result = auth0Manager.renewCredentials(refreshToken)) {
            is TokenResult2.Success -> {
                val completeCredentials = result.payload
                    ?.let { credentials ->
                        credentials.withRefreshToken(refreshToken)
                    } ?: return run {
                    Timber.w("AuthenticationImpl.finishPostRegistration(), FinishPostRegistrationResult.Failure")
                    AuthEvent.Login
                }

                auth0Manager.saveCredentials(completeCredentials)

                mutableSignInState.value = AuthState.SIGNED_IN

                AuthEvent.Logout
            }
            SignedOutState -> AuthEvent.Login
            SignedInState -> AuthEvent.Login
        }
    }

    override suspend fun signIn(
        type: AuthenticationSignInType,
        signInOutcome: suspend () -> SignInOutcome
    ): AuthResult2 {
        return try {
            // A non-null user id in the JWT means the account already exists. Without one, the
            // tokens go back to the caller for post-registration.
            val signInResult = auth0Manager.signIn(type)
            val reedJwt = signInResult.reedJWT

            if (reedJwt.reedUserId != null) {
                // Credentials are saved before signInOutcome runs, so the caller's follow-up can
                // use them. A failed outcome clears them again in completeSignIn.
                auth0Manager.saveCredentials(signInResult.credentials)
                completeSignIn(reedJwt.authMethod, signInOutcome)
            } else {
                AuthResult2.PostRegistrationRequired(
                    PostRegistrationData(
                        token = Token(
                            idToken = signInResult.credentials.idToken,
                            accessToken = signInResult.credentials.accessToken,
                            refreshToken = signInResult.credentials.refreshToken!!,
                            type = signInResult.credentials.type,
                            expiresAt = signInResult.credentials.expiresAt,
                            scope = signInResult.credentials.scope
                        ),
                        firstNameSuggestion = reedJwt.firstName,
                        lastNameSuggestion = reedJwt.secondName,
                        signUpMethod = reedJwt.authMethod,
                    )
                )
            }
        } catch (exception: Throwable) {
            if (exception is CancellationException) {
                throw exception
            } else if (exception is AuthenticationException) {
                when {
                    // A sign-in the user cancelled yields Idle rather than an error, and nothing
                    // is logged.
                    exception.isCanceled -> AuthResult2.Idle
                    else -> {
                        val message =
                            "auth0 sign in error. code: ${exception.getCode()}, description: ${exception.getDescription()}"
                        Timber.e(exception, message)
                        AuthResult2.Failure.OtherError
                    }
                }
            } else {
                Timber.e(exception, "unknown auth0 error")
                AuthResult2.Failure.OtherError
            }
        }
    }

    private suspend fun completeSignIn(
        authMethod: AuthMethod,
        signInOutcome: suspend () -> SignInOutcome
    ): AuthResult2 =
        when (val outcome = signInOutcome()) {
            SignInOutcome.Success -> run {
                mutableSignInState.value = AuthState.SIGNED_IN
                AuthResult2.Success(authMethod)
            }

            is SignInOutcome.Failure -> run {
                signOutLocally()
                when (outcome) {
                    SignInOutcome.Failure.NetworkError -> AuthResult2.Failure.NetworkError
                    SignInOutcome.Failure.OtherError -> AuthResult2.Failure.OtherError
                }
            }
        }

    /**
     * Shared by logOut and failed sign-ins. The environment is re-read from the provider so the
     * service matches the current setting after its credentials are cleared.
     */
    private suspend fun signOutLocally() {
        auth0Manager.clearCredentials()
        auth0Manager.setEnvironment(currentReedEnvironment.getEnvironment())
        mutableSignInState.value = AuthState.SIGNED_OUT
    }
}
