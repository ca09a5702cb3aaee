/*
 * Checks the sign-in rules through the auth classes as the app's Koin wires them, against the stub
 * servers, with `withBrowser` answering any web step a call starts. The tests cover which
 * identities are saved or sent to post-registration, environment changes during sign-out, renewal
 * on 401, deep-link parsing and device re-registration. Each test gets a fresh Koin from
 * `StopKoinRule`, and the servers and keystore are started once per class.
 */
package com.jalderex.jobs.feature.auth

import com.auth0.android.authentication.AuthenticationException
import com.jalderex.jobs.components.environment.Environment
import com.jalderex.jobs.components.environment.EnvironmentProvider
import com.jalderex.jobs.components.network.AccessTokenInterceptor
import com.jalderex.jobs.components.network.DeviceAppRefStorage
import com.jalderex.jobs.components.network.PostRegistrationApi
import com.jalderex.jobs.components.network.TokenResult
import com.jalderex.jobs.components.network.register.RegisterDeviceInterceptor
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.filters.domain.model.PostedBy
import com.jalderex.jobs.feature.main.deeplink.domain.DeepLinkResolution
import com.jalderex.jobs.feature.main.deeplink.domain.DeepLinkResolver
import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkTarget
import com.jalderex.jobs.feature.postregistration.PostRegistrationProcessor
import com.jalderex.jobs.feature.postregistration.PostRegistrationResult
import com.jalderex.jobs.feature.postregistration.Token
import com.jalderex.jobs.feature.postregistration.UserRegistrationData
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.registration.journey.domain.model.UserProfileToRegister
import com.jalderex.jobs.feature.registration.journey.domain.usecases.DraftProfileResult
import com.jalderex.jobs.feature.registration.journey.domain.usecases.PostRegistrationUseCase
import com.jalderex.jobs.feature.registration.journey.domain.usecases.RegisterUserProfileUseCaseResult
import com.jalderex.jobs.feature.registration.journey.domain.usecases.SubmitRegistrationUseCase
import com.jalderex.jobs.testing.AppScreen.withBrowser
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/**
 * The rules signing in rests on, through the classes as the app's Koin joins them, the Auth0 SDK and the
 * stand-ins: which identities are saved or sent to post-registration, the token renewal that finishes it,
 * renewal on 401, forced sign-out, and device re-registration.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves the sign-in stand-in; Conscrypt's EC parameters break its start
class AuthRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StubServers.start()
            FakeAndroidKeyStore.install()
        }
    }

    @get:Rule
    val koin = StopKoinRule()

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Resolves the repository from the current Koin on every access, so it is never a stale
     * instance from an earlier test's Koin.
     */
    private val auth get() = get<AuthRepository>()

    /** Firebase Sessions' background thread fails without the service it binds to (none under Robolectric). */
    @Before
    fun noFirebaseSessionsService() = AppScreen.ignoreFirebaseSessionsFailures()

    /**
     * Runs the sign-in inside `withBrowser` with the query for the browser step. The lambda
     * supplies the outcome of the step after web sign-in, and defaults to success.
     */
    private fun signIn(type: AuthenticationSignInType, query: String, outcome: SignInOutcome = SignInOutcome.Success) =
        withBrowser(query) { auth.signIn(type) { outcome } }

    /**
     * The safe cast gives null whenever the session holds no token, which the tests read as signed
     * out.
     */
    private fun accessToken(): String? = (runBlocking { get<PostRegistrationApi>().fetchUserSession() } as? TokenResult.Token)?.token

    /** GET of the stand-in's current profile through [interceptor] (as the app's authenticated client adds it). */
    private fun currentProfileStatus(interceptor: okhttp3.Interceptor): Int {
        // The request runs through only the given interceptor, so its renew, retry or sign-out
        // behaviour alone decides the status.
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        var code = 0
        // The blocking `execute` runs on the IO dispatcher inside `withBrowser`, so the caller's
        // thread stays free to answer browser steps. `use` closes the response.
        withBrowser { Dispatchers.IO.let { kotlinx.coroutines.withContext(it) { code = client.newCall(Request.Builder().url(StubServers.apiUrl() + "profiles/current/").build()).execute().use { it.code } } } }
        return code
    }

    @Test
    fun `a known account is saved and signed in until sign-out, a failed profile load signs it out again`() {
        // This is the callback address the Auth0 SDK expects, built on the stub's auth domain.
        val callback = android.content.Intent(android.content.Intent.ACTION_VIEW,
            android.net.Uri.parse("com.jalderex.jobs://${StubServers.authDomain()}/android/com.jalderex.jobs/callback?code=c"))
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // Checks that the app's manifest routes that callback to the Auth0 SDK's
        // `RedirectActivity`. Without that, no browser sign-in could return to the app.
        assertEquals("com.auth0.android.provider.RedirectActivity",
            context.packageManager.resolveActivity(callback, 0)?.activityInfo?.name)

        assertTrue(signIn(AuthenticationSignInType.SIGN_IN, "") is AuthResult2.Success)
        assertEquals(AuthState.SIGNED_IN, auth.signInState.value)
        assertNotNull(accessToken())
        // Sign-out also goes through the browser and clears the stored token.
        assertEquals(AuthResult.SignedOut, withBrowser { auth.logOut() })
        assertEquals(AuthState.SIGNED_OUT, auth.signInState.value)
        assertNull(accessToken())

        // A failing post-sign-in outcome is reported as a network error and leaves no token and no
        // signed-in state.
        val failed = signIn(AuthenticationSignInType.SIGN_IN, "", SignInOutcome.Failure.NetworkError)
        assertEquals(AuthResult2.Failure.NetworkError, failed)
        assertEquals(AuthState.SIGNED_OUT, auth.signInState.value)
        assertNull(accessToken())
    }

    @Test
    fun `a sign-out that fails on an environment change keeps the old environment, and the next change is still applied`() {
        val environment = MutableStateFlow(Environment.PROD)
        val applied = mutableListOf<Environment>()
        var browserClosed = true
        val served = get<AuthService>()
        // Delegates to the real service, except that the web sign-out is controlled by the test
        // and environment changes are recorded instead of applied.
        val service = object : AuthService by served {
            // the web sign-out: the user closes the browser the first time
            override suspend fun webLogOut() {
                if (browserClosed) throw AuthenticationException("a0.authentication_canceled", "The user closed the browser")
            }
            override fun setEnvironment(environment: Environment) { applied += environment }
        }
        // The repository is built only for its reaction to the environment flow. The test keeps no
        // reference to it.
        AuthRepositoryImpl(object : EnvironmentProvider {
            override fun getEnvironment() = environment.value
            override fun getEnvironmentFlow() = environment
        }, service)
        // Lets the repository start collecting, and apply the starting PROD value, before anything
        // changes.
        AppScreen.settle(300)

        environment.value = Environment.STAGE
        AppScreen.settle(300)
        // The sign-out was cancelled, so STAGE never reaches `setEnvironment`.
        assertFalse("$applied", Environment.STAGE in applied)

        // the sign-out clears the stored credentials on a background thread
        browserClosed = false
        environment.value = Environment.DEV
        // Waits in real time because the credentials are cleared off the main thread.
        AppScreen.settleUntil { applied.last() == Environment.DEV }
        assertEquals(Environment.DEV, applied.last())
    }

    @Test
    fun `an identity without a user id goes to post-registration unsaved, and the renewal that finishes it signs in`() {
        // `given_name` is the suggestion the post-registration data should carry.
        val result = signIn(AuthenticationSignInType.REGISTER, "login_hint=new-rules@example.com&given_name=Ada")
        assertTrue("$result", result is AuthResult2.PostRegistrationRequired)
        val data = (result as AuthResult2.PostRegistrationRequired).postRegistrationData
        assertEquals("Ada", data.firstNameSuggestion)
        assertEquals(AuthState.SIGNED_OUT, auth.signInState.value)
        // An identity sent to post-registration is not stored, so no access token exists yet.
        assertNull(accessToken())

        // the names form: names the backend refuses finish nothing
        val form = get<PostRegistrationProcessor>()
        // Each attempt reuses the access and refresh tokens from the unsaved identity.
        fun names(last: String) = UserRegistrationData("Ada", last, data.token.accessToken, data.token.refreshToken)
        // The backend refuses "Byron 2", so the form fails and no token is stored.
        assertEquals(PostRegistrationResult.Failure, withBrowser { form.process(names("Byron 2")) })
        assertEquals(AuthState.SIGNED_OUT, auth.signInState.value)

        // a profile an earlier attempt already created (409) counts as created: the renewal finishes sign-up
        val create = URL(StubServers.apiUrl() + "profiles/").openConnection() as HttpURLConnection
        create.requestMethod = "POST"
        create.doOutput = true
        create.setRequestProperty("Authorization", "Bearer ${data.token.accessToken}")
        create.setRequestProperty("Content-Type", "application/json")
        create.outputStream.use { it.write("""{"firstName":"Ada","lastName":"Byron"}""".toByteArray()) }
        // Dividing by 100 and multiplying by 100 accepts any 2xx: for example, 201 / 100 * 100 =
        // 200.
        assertEquals(200, create.responseCode / 100 * 100)

        // The form now meets an existing profile and still succeeds, which signs the user in.
        assertEquals(PostRegistrationResult.Success, withBrowser { form.process(names("Byron")) })
        assertEquals(AuthState.SIGNED_IN, auth.signInState.value)
        // the identity now carries its user id: a later sign-in needs no post-registration
        assertTrue(signIn(AuthenticationSignInType.SIGN_IN, "login_hint=new-rules@example.com") is AuthResult2.Success)
    }

    @Test
    fun `the registration journey profile - a town the backend does not know is a location error, a valid one renews into a signed-in user`() {
        // Registers a new identity without a user id and takes its post-registration data.
        val data = (signIn(AuthenticationSignInType.REGISTER, "login_hint=journey-rules@example.com") as AuthResult2.PostRegistrationRequired).postRegistrationData
        // Creates the draft profile, which the full profile submission below builds on.
        assertEquals(DraftProfileResult.RegistrationSuccess, withBrowser { get<PostRegistrationUseCase>().execute(data) })
        // The location name is the final argument. "Atlantis" is a town the stub backend does not
        // know.
        val profile = UserProfileToRegister(false, false, "Baker", "Chef", 30000.0, SalaryPeriod.Annually, "Leeds",
            "Ada", "Byron", "07123456789", BooleanAnswer.Yes, "United Kingdom", "Atlantis")
        val submit = get<SubmitRegistrationUseCase>()

        // A failed location check leaves the user signed out.
        assertEquals(RegisterUserProfileUseCaseResult.Failure.LocationValidationError, withBrowser { submit.execute(profile, data) })
        assertEquals(AuthState.SIGNED_OUT, auth.signInState.value)
        // Only the location changes, and the same registration data then succeeds and signs in.
        assertEquals(RegisterUserProfileUseCaseResult.Success, withBrowser { submit.execute(profile.copy(locationName = "London"), data) })
        assertEquals(AuthState.SIGNED_IN, auth.signInState.value)
    }

    @Test
    fun `a 401 renews the token once and retries, a refused renewal forces sign-out`() {
        // A normal sign-in stores the credentials that are altered below.
        val signUp = signIn(AuthenticationSignInType.SIGN_IN, "")
        assertTrue(signUp is AuthResult2.Success)
        val stored = (runBlocking { get<AuthService>().refreshCredentials() } as SignInResult.Success).payload!!
        var signOuts = 0
        // The token provider comes from Koin. The sign-out is counted here instead of signing the
        // user out.
        val interceptor = AccessTokenInterceptor(get(), object : UserProfileFetcher {
            override suspend fun signOut(): AuthResult { signOuts++; return AuthResult.SignedOut }
        })
        // Keeps the id token and scope, sets a one-hour expiry, and changes only the access and
        // refresh tokens.
        fun store(access: String, refresh: String) = runBlocking {
            get<PostRegistrationApi>().saveToken(Token(stored.idToken, access, refresh, "Bearer", Date(System.currentTimeMillis() + 3_600_000), stored.scope))
        }

        // The access token is refused, but the refresh token is valid, so the first 401 triggers a
        // renewal and the retry returns 200.
        store("expired-token", stored.refreshToken!!)
        // Status 200 shows the retry used the renewed token, and the sign-out count stays 0.
        assertEquals(200, currentProfileStatus(interceptor))
        assertEquals(0, signOuts)

        // With a refresh token the stub refuses, the renewal fails.
        store("expired-token", "refused-refresh-token")
        // The call ends as 401, and exactly one forced sign-out is made.
        assertEquals(401, currentProfileStatus(interceptor))
        assertEquals(1, signOuts)
    }

    @Test
    fun `a link with a percent sign that starts no escape still opens, read as given`() {
        // The trailing `%` has no two hex digits after it. Resolution must still succeed with the
        // value taken literally.
        val resolution = get<DeepLinkResolver>().resolve("https://www.jobsboard.example/jobs/developer-jobs?keywords=100%")
        assertTrue("$resolution", resolution is DeepLinkResolution.Success)
    }

    @Test
    fun `a search link filters by who posted only for the flags set to true`() {
        // With `direct=false&agency=true`, only AGENCY ends up in the filter. A flag set to false
        // adds nothing.
        val resolution = get<DeepLinkResolver>().resolve("https://www.jobsboard.example/jobs/developer-jobs?direct=false&agency=true")
        val search = (resolution as DeepLinkResolution.Success).target as DeepLinkTarget.Search
        assertEquals(setOf(PostedBy.AGENCY), search.args.filters?.postedBy)
    }

    @Test
    fun `a device ref the backend does not know is registered again once and the call retried`() {
        // stored and flagged as registered, as after a backend that has since forgotten it
        val unknown = UUID.randomUUID().toString()
        runBlocking {
            get<DeviceAppRefStorage>().saveAppRef(unknown)
            // Flagged as registered for the current environment, so the interceptor does not
            // register it before the first call.
            get<DeviceAppRefStorage>().setAppRefFlag(unknown, get<EnvironmentProvider>().environment, true)
        }
        val client = OkHttpClient.Builder().addInterceptor(get<RegisterDeviceInterceptor>()).build()
        // The dashboard call first meets the unknown device ref, registers it again, and is
        // retried, which ends in 200.
        assertEquals(200, client.newCall(Request.Builder().url(StubServers.apiUrl() + "dashboard/").build()).execute().use { it.code })
    }
}
