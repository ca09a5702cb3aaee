package com.jalderex.jobs.feature.auth

import android.content.Context
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.result.Credentials
import com.jalderex.jobs.R
import com.jalderex.jobs.components.environment.Environment
import com.jalderex.jobs.feature.auth.jwt.CredentialsMapper
import com.jalderex.jobs.utils.activity.ActivityDispatcher
import com.jalderex.jobs.utils.activity.awaitActivity
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Every method except setEnvironment reads the lateinit fields, so setEnvironment must run first;
 * otherwise Kotlin throws UninitializedPropertyAccessException.
 */
class Auth0ManagerImpl(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val activityDispatcher: ActivityDispatcher,
    private val jwtManager: CredentialsMapper
) : AuthService {

    private lateinit var auth0Client: com.auth0.android.a
    private lateinit var credentialManager: com.auth0.android.authentication.storage.f
    private lateinit var auth0Environment: Auth0Environment

    override suspend fun signIn(signInType: AuthenticationSignInType): Auth0SignInResult {
        // awaitActivity is a suspend call, so it must run before suspendCoroutine, whose block
        // cannot suspend.
        val activity = awaitActivity(activityDispatcher)

        // The callback must resume exactly once; a second resume on the same continuation throws
        // IllegalStateException.
        return suspendCoroutine { continuation ->
            val authParams = when (signInType) {
                AuthenticationSignInType.SIGN_IN -> mapOf("prompt" to "", "mode" to "login")
                AuthenticationSignInType.REGISTER -> mapOf("prompt" to "login", "mode" to "signup")
            }
            Timber.j(
                "Auth0ManagerImpl.auth0SignIn(), " +
                    "WebAuthProvider.login(), " +
                    "auth0Client: $auth0Client, " +
                    "auth0Environment.scheme: ${auth0Environment.scheme}, " +
                    "auth0Environment.audienceURL: ${auth0Environment.audienceURL}, " +
                    "auth0Environment.scope: ${auth0Environment.scope}, " +
                    "authParams: $authParams"
            )
            com.auth0.android.provider.q
                .d(auth0Client)
                .e(auth0Environment.scheme)
                .b(auth0Environment.audienceURL)
                .f(auth0Environment.scope)
                .c(createWebAuthParams())
                .d(authParams)
                .a(activity, Auth0SignInCallback(this, continuation))
        }
    }

    /**
     * The result is whatever Auth0RefreshCallback resumes with: TokenResult2.Success,
     * SignedInState or SignedOutState.
     */
    override suspend fun resetPassword(refreshToken: String) =
        suspendCoroutine { continuation ->
            val authenticationAPIClient =
                com.auth0.android.authentication.a(auth0Client)
            Timber.j(
                "Auth0ManagerImpl.refreshCredentials(), AuthenticationAPIClient.renewAuth(), " +
                    "auth0Client: $auth0Client, " +
                    "auth0Environment.scheme: ${auth0Environment.scheme}, " +
                    "auth0Environment.audienceURL: ${auth0Environment.audienceURL}, " +
                    "auth0Environment.scope: ${auth0Environment.scope}"
            )
            authenticationAPIClient
                .d(refreshToken)
                .e("scope", auth0Environment.scope)
                .g(Auth0RefreshCallback(continuation, this))
        }

    /**
     * Yields d() of the credentials only on Success with non-null credentials; Cancelled and every
     * failure yield null.
     */
    override suspend fun logOut() =
        when (val refreshCredentials = refreshCredentials()) {
            is SignInResult.Success -> refreshCredentials.credentials?.d()
            else -> null
        }

    override suspend fun getUserInfo() {
        val activity = awaitActivity(activityDispatcher)
        suspendCoroutine<Unit> { continuation ->
            Timber.j(
                "Auth0ManagerImpl.auth0SignOut(), " +
                    "WebAuthProvider.logout(), " +
                    "auth0Client: $auth0Client, " +
                    "auth0Environment.scheme: ${auth0Environment.scheme}, " +
                    "auth0Environment.audienceURL: ${auth0Environment.audienceURL}, " +
                    "auth0Environment.scope: ${auth0Environment.scope}"
            )
            com.auth0.android.provider.q
                .e(auth0Client)
                .c(auth0Environment.scheme)
                .b(createWebAuthParams())
                .a(activity, Auth0SignOutCallback(continuation))
        }
    }

    override suspend fun refreshCredentials(): SignInResult {
        // When o() is false no callback is registered and Cancelled returns at once.
        return if (credentialManager.o()) {
            suspendCoroutine { continuation ->
                credentialManager.j(Auth0GetCredentialsCallback(continuation, this))
            }
        } else {
            SignInResult.Cancelled
        }
    }

    /**
     * Uses the same o() check as refreshCredentials but never suspends.
     */
    override fun getSignInState(): AuthState =
        if (credentialManager.o()) AuthState.SIGNED_IN else AuthState.SIGNED_OUT

    override suspend fun getCredentials() {
        // Runs on ioDispatcher instead of the caller's dispatcher.
        withContext(ioDispatcher) {
            credentialManager.g()
        }
    }

    override suspend fun saveCredentials(credentials: Credentials) {
        withContext(ioDispatcher) {
            credentialManager.q(credentials)
        }
    }

    /**
     * The migrate store is built only when the first store's o() is false, and the first store is
     * kept whenever both report false.
     */
    override fun setEnvironment(environment: Environment) {
        // Use whichever storage already holds valid credentials, defaulting to the first one.
        val (client, auth0Environment, credentialManager) = createClients(environment, false)

        if (credentialManager.o()) {
            storeClients(client, auth0Environment, credentialManager)
        } else {
            val (fallbackClient, fallbackEnv, fallbackCredentialManager) = createClients(environment, true)
            if (fallbackCredentialManager.o()) {
                storeClients(fallbackClient, fallbackEnv, fallbackCredentialManager)
            } else {
                storeClients(client, auth0Environment, credentialManager)
            }
        }
    }

    private fun createClients(
        environment: Environment,
        migrate: Boolean
    ): Triple<com.auth0.android.a, Auth0Environment, com.auth0.android.authentication.storage.f> {
        val auth0Environment = Auth0Environment.create(
            environment = environment,
            context = context,
            migrate = migrate
        )

        val client = com.auth0.android.a(
            auth0Environment.clientId,
            auth0Environment.domain
        ).apply {
            h(
                com.auth0.android.request.a(30, 30)
            )
        }
        // The two modes read separate stores: migrate uses the default g(context), the other uses
        // the named "storage-new" store, so credentials saved in one are not seen by the other.
        val credentialsKeyStorage = when {
            migrate -> com.auth0.android.authentication.storage.g(context)
            else -> com.auth0.android.authentication.storage.g(context, "com.auth0.authentication.storage-new")
        }
        val credentialManager = com.auth0.android.authentication.storage.f(
            context,
            com.auth0.android.authentication.a(client),
            credentialsKeyStorage
        )
        return Triple(client, auth0Environment, credentialManager)
    }

    private fun createWebAuthParams() =
        com.auth0.android.provider.i
            .c()
            .c(R.color.colorPrimaryDark)
            .b(true)
            .a()

    /**
     * Walks the cause chain: true if the error or any nested cause is an IOException, e.g.
     * RuntimeException(cause = Exception(cause = IOException())) gives true; stops with false at a
     * null cause.
     */
    private fun isNetworkError(error: Throwable): Boolean {
        val cause = error.cause

        return when {
            error is IOException -> true
            cause != null -> isNetworkError(cause)
            else -> false
        }
    }

    /**
     * The three fields are always replaced together, so they come from the same createClients
     * call.
     */
    private fun storeClients(
        client: com.auth0.android.a,
        auth0Environment: Auth0Environment,
        credentialManager: com.auth0.android.authentication.storage.f
    ) {
        this.auth0Client = client
        this.auth0Environment = auth0Environment
        this.credentialManager = credentialManager
    }

    class Auth0RefreshCallback(
        private val continuation: Continuation<Any>,
        private val authManager: Auth0ManagerImpl
    ) : com.auth0.android.callback.a<Credentials, AuthenticationException> {

        override fun onSuccess(result: Credentials) {
            continuation.resume(TokenResult2.Success(result))
        }

        override fun a(error: AuthenticationException) {
            Timber.o(
                "Auth0ManagerImpl.refreshCredentials(), " +
                    "onFailure, error, " +
                    "code: ${error.a()}, " +
                    "description: ${error.b()}"
            )

            when {
                // A network failure anywhere in the cause chain, or d() being true, resumes with
                // SignedInState; every other failure resumes with SignedOutState.
                authManager.isNetworkError(error) || error.d() -> continuation.resume(SignedInState)
                else -> continuation.resume(SignedOutState)
            }
        }
    }

    class Auth0GetCredentialsCallback(
        private val continuation: Continuation<SignInResult>,
        private val authManager: Auth0ManagerImpl
    ) : com.auth0.android.callback.a<Credentials, CredentialsManagerException> {

        override fun onSuccess(result: Credentials) {
            continuation.resume(SignInResult.Success(credentials = result))
        }

        override fun a(error: CredentialsManagerException) {
            val exception = error.cause

            // Branch order matters: the error's own cause chain is checked first, then a wrapped
            // AuthenticationException with d() true. Only the remaining failures are logged before
            // resuming with OtherError.
            when {
                authManager.isNetworkError(error) -> {
                    continuation.resume(SignInResult.Failure.NetworkError)
                }

                exception is AuthenticationException && exception.d() -> {
                    continuation.resume(SignInResult.Failure.NetworkError)
                }

                else -> {
                    Timber.q(
                        error,
                        "Auth0ManagerImpl.getAccessToken(), " +
                            "onFailure, error: ${error.message}, " +
                            "isDeviceIncompatible: ${error.a()}"
                    )
                    continuation.resume(SignInResult.Failure.OtherError)
                }
            }
        }
    }

    class Auth0SignInCallback(
        private val authManager: Auth0ManagerImpl,
        private val continuation: Continuation<Auth0SignInResult>
    ) : com.auth0.android.callback.a<Credentials, AuthenticationException> {

        override fun a(error: AuthenticationException) {
            Timber.o(
                "Auth0ManagerImpl.auth0SignIn(), " +
                    "onFailure, error, " +
                    "code: ${error.a()}, " +
                    "description: ${error.b()}"
            )
            // signIn rethrows this AuthenticationException to its caller.
            continuation.resumeWithException(error)
        }

        override fun onSuccess(result: Credentials) {
            // The JWT is derived from the same Credentials returned alongside it.
            val jwt = authManager.jwtManager.convertCredentials(result)
            continuation.resume(
                Auth0SignInResult(
                    credentials = result,
                    jwt = jwt
                )
            )
        }
    }

    class Auth0SignOutCallback(
        private val continuation: Continuation<Unit>
    ) : com.auth0.android.callback.a<Void, AuthenticationException> {

        /**
         * The payload is ignored; any success resumes with Unit.
         */
        override fun onSuccess(payload: Void?) {
            continuation.resume(Unit)
        }

        override fun a(error: AuthenticationException) {
            Timber.o(
                "Auth0ManagerImpl.auth0SignOut(), " +
                    "onFailure, error, " +
                    "code: ${error.a()}, " +
                    "description: ${error.b()}"
            )
            // getUserInfo rethrows this error to its caller.
            continuation.resumeWithException(error)
        }
    }
}
