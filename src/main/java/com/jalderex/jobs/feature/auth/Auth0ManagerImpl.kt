/*
 * Wraps the Auth0 Android SDK as an AuthService by turning its callback APIs into suspend
 * functions. Each suspending method builds a request from three shared fields, and a nested
 * callback class resumes the suspended coroutine with a result or an exception. setEnvironment
 * fills those lateinit fields, so it has to run before any other method, or that method throws
 * UninitializedPropertyAccessException. It also picks which of two credential stores is used.
 * Network failures are found by walking an error's cause chain for an IOException, so a dropped
 * connection can be told apart from a real rejection.
 */
package com.jalderex.jobs.feature.auth

import android.content.Context
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.authentication.storage.CredentialsManagerException
import com.auth0.android.authentication.storage.SecureCredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.auth0.android.callback.Callback
import com.auth0.android.provider.CustomTabsOptions
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.request.DefaultClient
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

class Auth0ManagerImpl(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
    private val activityDispatcher: ActivityDispatcher,
    private val jwtManager: CredentialsMapper
) : AuthService {

    /**
     * These three are assigned only together, by storeClients, so the client, environment and
     * credentials manager always come from the same createClients call.
     */
    private lateinit var auth0Client: Auth0
    private lateinit var credentialManager: SecureCredentialsManager
    private lateinit var auth0Environment: Auth0Environment

    /**
     * Waits for a foreground activity, then suspends until the browser login calls back. Success
     * returns credentials plus the mapped JWT, and any failure is thrown to the caller as an
     * AuthenticationException.
     */
    override suspend fun signIn(signInType: AuthenticationSignInType): Auth0SignInResult {
        val activity = activityDispatcher.awaitActivity()

        return suspendCoroutine { continuation ->
            val authParams = when (signInType) {
                // SIGN_IN sends an empty prompt, while REGISTER sends prompt=login, which under
                // OpenID Connect asks the server to authenticate again even when a session exists.
                AuthenticationSignInType.SIGN_IN -> mapOf("prompt" to "", "mode" to "login")
                AuthenticationSignInType.REGISTER -> mapOf("prompt" to "login", "mode" to "signup")
            }
            Timber.i(
                "Auth0ManagerImpl.auth0SignIn(), " +
                    "WebAuthProvider.login(), " +
                    "auth0Client: $auth0Client, " +
                    "auth0Environment.scheme: ${auth0Environment.scheme}, " +
                    "auth0Environment.audienceURL: ${auth0Environment.audienceURL}, " +
                    "auth0Environment.scope: ${auth0Environment.scope}, " +
                    "authParams: $authParams"
            )
            // The environment supplies the redirect scheme, audience and scope. The callback gets
            // this manager so it can reach jwtManager on success.
            WebAuthProvider
                .login(auth0Client)
                .withScheme(auth0Environment.scheme)
                .withAudience(auth0Environment.audienceURL)
                .withScope(auth0Environment.scope)
                .withCustomTabsOptions(createWebAuthParams())
                .withParameters(authParams)
                .start(activity, Auth0SignInCallback(this, continuation))
        }
    }

    /**
     * Builds a fresh AuthenticationAPIClient on the current client and resumes with a
     * TokenResult2. It never throws: a network failure yields SignedInState and any other failure
     * yields SignedOutState.
     */
    override suspend fun renewCredentials(refreshToken: String) =
        suspendCoroutine { continuation ->
            val authenticationAPIClient =
                AuthenticationAPIClient(auth0Client)
            Timber.i(
                "Auth0ManagerImpl.refreshCredentials(), AuthenticationAPIClient.renewAuth(), " +
                    "auth0Client: $auth0Client, " +
                    "auth0Environment.scheme: ${auth0Environment.scheme}, " +
                    "auth0Environment.audienceURL: ${auth0Environment.audienceURL}, " +
                    "auth0Environment.scope: ${auth0Environment.scope}"
            )
            // The environment scope is sent with the refresh token so the renewed credentials are
            // requested with the same scope as the login.
            authenticationAPIClient
                .renewAuth(refreshToken)
                .addParameter("scope", auth0Environment.scope)
                .start(Auth0RefreshCallback(continuation, this))
        }

    /**
     * Yields the refresh token of the credentials only on Success with non-null credentials; Cancelled and every
     * failure yield null.
     */
    override suspend fun getRefreshToken() =
        when (val refreshCredentials = refreshCredentials()) {
            is SignInResult.Success -> refreshCredentials.payload?.refreshToken
            else -> null
        }

    /**
     * Ends the browser session only; the stored credentials in credentialManager are left
     * untouched, so clearCredentials has to be called separately to sign out locally.
     */
    override suspend fun webLogOut() {
        val activity = activityDispatcher.awaitActivity()
        suspendCoroutine<Unit> { continuation ->
            Timber.i(
                "Auth0ManagerImpl.auth0SignOut(), " +
                    "WebAuthProvider.logout(), " +
                    "auth0Client: $auth0Client, " +
                    "auth0Environment.scheme: ${auth0Environment.scheme}, " +
                    "auth0Environment.audienceURL: ${auth0Environment.audienceURL}, " +
                    "auth0Environment.scope: ${auth0Environment.scope}"
            )
            // Logout takes the same scheme as login, because the browser returns to the app
            // through that scheme.
            WebAuthProvider
                .logout(auth0Client)
                .withScheme(auth0Environment.scheme)
                .withCustomTabsOptions(createWebAuthParams())
                .start(activity, Auth0SignOutCallback(continuation))
        }
    }

    override suspend fun refreshCredentials(): SignInResult {
        // When hasValidCredentials() is false no callback is registered and Cancelled returns at once.
        return if (credentialManager.hasValidCredentials()) {
            // The callback resumes with Success, NetworkError or OtherError, so this branch never
            // throws either.
            suspendCoroutine { continuation ->
                credentialManager.getCredentials(Auth0GetCredentialsCallback(continuation, this))
            }
        } else {
            SignInResult.Cancelled
        }
    }

    /**
     * Uses the same hasValidCredentials() check as refreshCredentials but never suspends.
     */
    override fun getSignInState(): AuthState =
        if (credentialManager.hasValidCredentials()) AuthState.SIGNED_IN else AuthState.SIGNED_OUT

    override suspend fun clearCredentials() {
        // Storage work runs on ioDispatcher, off the caller's thread.
        withContext(ioDispatcher) {
            credentialManager.clearCredentials()
        }
    }

    override suspend fun saveCredentials(credentials: Credentials) {
        withContext(ioDispatcher) {
            credentialManager.saveCredentials(credentials)
        }
    }

    /**
     * The migrate store is built only when the first store's hasValidCredentials() is false, and
     * the first store is kept whenever both report false.
     */
    override fun setEnvironment(environment: Environment) {
        // Use whichever storage already holds valid credentials, defaulting to the first one.
        val (client, auth0Environment, credentialManager) = createClients(environment, false)

        // For example, if the "storage-new" store holds valid credentials, they are used. If only
        // the default store does, that one is used. If neither does, the new store is kept, so
        // later saves land there.
        if (credentialManager.hasValidCredentials()) {
            storeClients(client, auth0Environment, credentialManager)
        } else {
            val (fallbackClient, fallbackEnv, fallbackCredentialManager) = createClients(environment, true)
            if (fallbackCredentialManager.hasValidCredentials()) {
                storeClients(fallbackClient, fallbackEnv, fallbackCredentialManager)
            } else {
                storeClients(client, auth0Environment, credentialManager)
            }
        }
    }

    /**
     * With migrate set to true, the deprecated environment settings are used along with the
     * default storage. With migrate set to false, the current settings are used with the named
     * store.
     */
    private fun createClients(
        environment: Environment,
        migrate: Boolean
    ): Triple<Auth0, Auth0Environment, SecureCredentialsManager> {
        val auth0Environment = Auth0Environment.forEnvironment(
            reedEnvironment = environment,
            context = context,
            useDeprecated = migrate
        )

        val client = Auth0(
            auth0Environment.clientId,
            auth0Environment.domain
        ).apply {
            // DefaultClient takes these timeouts in seconds, giving 30 seconds each for connecting
            // and reading.
            networkingClient = DefaultClient(connectTimeout = 30, readTimeout = 30)
        }
        // The two modes read separate stores: migrate uses the default storage, the other uses
        // the named "storage-new" store, so credentials saved in one are not seen by the other.
        val credentialsKeyStorage = when {
            migrate -> SharedPreferencesStorage(context)
            else -> SharedPreferencesStorage(context, "com.auth0.authentication.storage-new")
        }
        // The manager gets its own AuthenticationAPIClient bound to this client, so any token
        // renewal it performs uses the same client id and domain.
        val credentialManager = SecureCredentialsManager(
            context,
            AuthenticationAPIClient(client),
            credentialsKeyStorage
        )
        return Triple(client, auth0Environment, credentialManager)
    }

    /**
     * A new CustomTabsOptions is built for every login and logout, with the primary dark color on
     * the toolbar and the page title shown.
     */
    private fun createWebAuthParams() =
        CustomTabsOptions
            .newBuilder()
            .withToolbarColor(R.color.colorPrimaryDark)
            .showTitle(true)
            .build()

    /**
     * Recurses down error.cause until it finds an IOException or reaches a null cause. For
     * example, an exception wrapping a SocketTimeoutException returns true at the second level,
     * while an exception with no cause and no IOException returns false.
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
     * The three fields are written as one unit, so later methods never mix a client with another
     * environment's store.
     */
    private fun storeClients(
        client: Auth0,
        auth0Environment: Auth0Environment,
        credentialManager: SecureCredentialsManager
    ) {
        this.auth0Client = client
        this.auth0Environment = auth0Environment
        this.credentialManager = credentialManager
    }

    /**
     * Used only by renewCredentials, it maps the raw Auth0 renewal outcome onto TokenResult2
     * values.
     */
    class Auth0RefreshCallback(
        private val continuation: Continuation<TokenResult2>,
        private val authManager: Auth0ManagerImpl
    ) : Callback<Credentials, AuthenticationException> {

        /**
         * New credentials are handed back unchanged; this class does not save them.
         */
        override fun onSuccess(result: Credentials) {
            continuation.resume(TokenResult2.Success(result))
        }

        override fun onFailure(error: AuthenticationException) {
            Timber.w(
                "Auth0ManagerImpl.refreshCredentials(), " +
                    "onFailure, error, " +
                    "code: ${error.getCode()}, " +
                    "description: ${error.getDescription()}"
            )

            when {
                // A network failure anywhere in the cause chain, or isNetworkError being true, resumes with
                // SignedInState; every other failure resumes with SignedOutState.
                authManager.isNetworkError(error) || error.isNetworkError -> continuation.resume(SignedInState)
                else -> continuation.resume(SignedOutState)
            }
        }
    }

    /**
     * Used only by refreshCredentials, it turns credentials-manager outcomes into SignInResult
     * values without ever resuming with an exception.
     */
    class Auth0GetCredentialsCallback(
        private val continuation: Continuation<SignInResult>,
        private val authManager: Auth0ManagerImpl
    ) : Callback<Credentials, CredentialsManagerException> {

        override fun onSuccess(result: Credentials) {
            continuation.resume(SignInResult.Success(payload = result))
        }

        override fun onFailure(error: CredentialsManagerException) {
            // The cause is read once here, but it is only checked in the second branch, for a
            // wrapped AuthenticationException.
            val exception = error.cause

            // Branch order matters: the error's own cause chain is checked first, then a wrapped
            // AuthenticationException with isNetworkError true. Only the remaining failures are logged before
            // resuming with OtherError.
            when {
                authManager.isNetworkError(error) -> {
                    continuation.resume(SignInResult.Failure.NetworkError)
                }

                exception is AuthenticationException && exception.isNetworkError -> {
                    continuation.resume(SignInResult.Failure.NetworkError)
                }

                else -> {
                    Timber.e(
                        error,
                        "Auth0ManagerImpl.getAccessToken(), " +
                            "onFailure, error: ${error.message}, " +
                            "isDeviceIncompatible: ${error.isDeviceIncompatible}"
                    )
                    continuation.resume(SignInResult.Failure.OtherError)
                }
            }
        }
    }

    class Auth0SignInCallback(
        private val authManager: Auth0ManagerImpl,
        private val continuation: Continuation<Auth0SignInResult>
    ) : Callback<Credentials, AuthenticationException> {

        /**
         * Unlike the refresh and credentials callbacks, login failures are thrown to signIn's
         * caller rather than mapped to a result value.
         */
        override fun onFailure(error: AuthenticationException) {
            Timber.w(
                "Auth0ManagerImpl.auth0SignIn(), " +
                    "onFailure, error, " +
                    "code: ${error.getCode()}, " +
                    "description: ${error.getDescription()}"
            )
            continuation.resumeWithException(error)
        }

        override fun onSuccess(result: Credentials) {
            // jwtManager maps the credentials into the JWT value returned next to the raw
            // credentials.
            val jwt = authManager.jwtManager.convertCredentials(result)
            continuation.resume(
                Auth0SignInResult(
                    credentials = result,
                    reedJWT = jwt
                )
            )
        }
    }

    /**
     * Used only by webLogOut, it resumes with Unit on success; the SDK's Void payload carries
     * nothing and is ignored.
     */
    class Auth0SignOutCallback(
        private val continuation: Continuation<Unit>
    ) : Callback<Void?, AuthenticationException> {

        override fun onSuccess(payload: Void?) {
            continuation.resume(Unit)
        }

        override fun onFailure(error: AuthenticationException) {
            Timber.w(
                "Auth0ManagerImpl.auth0SignOut(), " +
                    "onFailure, error, " +
                    "code: ${error.getCode()}, " +
                    "description: ${error.getDescription()}"
            )
            // webLogOut rethrows this error to its caller.
            continuation.resumeWithException(error)
        }
    }
}
