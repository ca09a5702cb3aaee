/*
 * Drives the account, sign-out and notification-preference repositories end to end, taking each
 * one from the app's global Koin context and running it against stub servers that start once for
 * the class. Most tests begin with signUp, which runs registration inside withBrowser, creates the
 * backend profile with a raw HTTP POST and then finishes post-registration, so the calls that
 * follow act as that signed-in user. While a withBrowser block runs, two coroutines listen for
 * sign-out and account-deleted signals and count them in fields that the delete test checks. Each
 * test registers its own e-mail.
 */
package com.jalderex.jobs.feature.settings

import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.auth.AuthRefreshReceiver
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthSignalReceiver
import com.jalderex.jobs.feature.auth.AuthResult2
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.auth.AuthenticationSignInType
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.feature.auth.SignInOutcome
import com.jalderex.jobs.feature.auth.UserProfileFetcher
import com.jalderex.jobs.feature.profile.userprofile.SaveStatus
import com.jalderex.jobs.feature.profile.userprofile.UserProfileService
import com.jalderex.jobs.feature.settings.account.changeemail.ChangeEmailRepository
import com.jalderex.jobs.feature.settings.account.changeemail.api.ChangeEmailRequest
import com.jalderex.jobs.feature.settings.account.changepassword.ChangePasswordRepository
import com.jalderex.jobs.feature.settings.account.changepassword.PasswordUpdateState
import com.jalderex.jobs.feature.settings.account.changepassword.api.ChangePasswordCredentials
import com.jalderex.jobs.feature.settings.account.deleteaccount.DeleteAccountRepository
import com.jalderex.jobs.feature.settings.account.deleteaccount.DeleteAccountResult
import com.jalderex.jobs.feature.settings.notifications.DeleteState
import com.jalderex.jobs.feature.settings.notifications.LoadState
import com.jalderex.jobs.feature.settings.notifications.NotificationPreferencesRepository
import com.jalderex.jobs.feature.settings.notifications.NotificationSettingsSource
import com.jalderex.jobs.feature.settings.notifications.SaveState
import com.jalderex.jobs.feature.settings.notifications.SignOutResult
import com.jalderex.jobs.feature.settings.notifications.api.NotificationsConfig
import com.jalderex.jobs.feature.settings.notifications.domain.model.NotificationsPushSignOutDomainModel
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Account, sign-out and notification settings through the classes as the app's Koin joins them, signed in
 * through the sign-in stand-in as a new user each time (the stand-ins' state lives as long as the JVM).
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsAccountTest {
    /**
     * Runs once before any test in the class, so the stub servers are listening and the fake key
     * store is installed before any test touches the network or key-backed storage.
     */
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

    /**
     * Looks T up in the Koin context that is already started globally on each call and never
     * caches it, so it needs Koin running, which this class never starts itself.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** Firebase Sessions' background thread fails without the service it binds to (none under Robolectric). */
    @Before
    fun noFirebaseSessionsService() = AppScreen.ignoreFirebaseSessionsFailures()

    /**
     * Incremented by withBrowser's sign-out listener. JUnit builds a new instance for each test,
     * so every test starts at 0, and the delete test can expect exactly 1 after one sign-out.
     */
    private var signOutSignals = 0
    /**
     * Incremented only while a withBrowser block runs, because its listening coroutines are
     * cancelled when the block returns.
     */
    private var deletedSignals = 0

    /** Runs [block] while playing MainActivity's activity, sign-out and account-deleted loops and the browser of web sign-in and sign-out. */
    private fun <T> withBrowser(extraQuery: String = "", block: suspend () -> T): T {
        // Main-dispatcher scope for the two endless listener loops. Cancelling it after the block
        // stops both loops, so no listener is left waiting into the next call.
        val scope = CoroutineScope(Dispatchers.Main)
        // The loop awaits again after each signal, so every signal in one block is counted, not
        // just the first.
        scope.launch { while (true) { get<AuthSignalReceiver>().awaitSignal(); signOutSignals++ } }
        scope.launch { while (true) { get<AuthRefreshReceiver>().awaitAccountDeleted(); deletedSignals++ } }
        // The result of block is returned only after the listeners' scope is cancelled.
        return AppScreen.withBrowser(extraQuery, block).also { scope.cancel() }
    }

    /** Registers [email] (password Passw0rd!) as the app does: sign-up, the backend profile, the renewal that signs in. */
    private fun signUp(email: String) {
        val auth = get<AuthRepository>()
        // Registration runs inside withBrowser with the hint parameters in the query, and the
        // callback answers SignInOutcome.Success. A new account must yield
        // PostRegistrationRequired, otherwise the cast below throws ClassCastException and the
        // test fails.
        val result = withBrowser("login_hint=$email&given_name=Ada") { auth.signIn(AuthenticationSignInType.REGISTER) { SignInOutcome.Success } }
        val data = (result as AuthResult2.PostRegistrationRequired).postRegistrationData
        // Creates the backend profile directly over HTTP at the API base plus profiles/,
        // authorised with the access token from registration.
        val create = URL(StubServers.apiUrl() + "profiles/").openConnection() as HttpURLConnection
        create.requestMethod = "POST"
        create.doOutput = true
        create.setRequestProperty("Authorization", "Bearer ${data.token.accessToken}")
        create.setRequestProperty("Content-Type", "application/json")
        create.outputStream.use { it.write("""{"firstName":"Ada","lastName":"Byron"}""".toByteArray()) }
        // Any 2xx code passes, because integer division by 100 turns 201 into 2 and 400 into 4.
        assertEquals(2, create.responseCode / 100)
        // Finishing with the refresh token is the renewal that signs in, so it also needs
        // withBrowser. The state is SIGNED_IN only after this step.
        withBrowser { auth.finishPostRegistration(data.token.refreshToken) }
        assertEquals(AuthState.SIGNED_IN, auth.signInState.value)
    }

    /**
     * Signs in an existing account with query as the browser's parameters (a login_hint and
     * optionally a password). It returns the raw AuthResult2, so callers can assert either success
     * or refusal.
     */
    private fun signInResult(query: String) =
        withBrowser(query) { get<AuthRepository>().signIn(AuthenticationSignInType.SIGN_IN) { SignInOutcome.Success } }

    @Test
    fun `change password and email need the current password, and the new ones sign in`() {
        signUp("credentials@example.com")
        val passwords = get<ChangePasswordRepository>()
        val emails = get<ChangeEmailRepository>()
        runBlocking {
            // Order matters here. The wrong current password is refused first, then the real
            // change succeeds, so the e-mail change that follows fails with the old password and
            // succeeds only with the new one.
            assertEquals(PasswordUpdateState.FailureState.BadRequestState, passwords.changePassword(ChangePasswordCredentials("wrong", "Newpassw0rd")))
            assertEquals(PasswordUpdateState.SuccessState, passwords.changePassword(ChangePasswordCredentials("Passw0rd!", "Newpassw0rd")))
            assertEquals(SaveStatus.SavePending.Failed, emails.changeEmail(ChangeEmailRequest("changed@example.com", "Passw0rd!")))
            assertEquals(SaveStatus.Done, emails.changeEmail(ChangeEmailRequest("changed@example.com", "Newpassw0rd")))
        }
        // Logging out also has a browser step. Signing in afterwards with the changed e-mail and
        // the new password shows that both changes reached the server.
        withBrowser { get<AuthRepository>().logOut() }
        assertTrue(signInResult("login_hint=changed@example.com&password=Newpassw0rd") is AuthResult2.Success)
    }

    @Test
    fun `sign-out and delete account sign out and wipe the local data, delete removes the account`() {
        signUp("leaving@example.com")
        // Reads the database through its open helper, so rows of user_profile are counted directly
        // rather than through the app's data access code.
        val db = get<ApplicationDataBase>().openHelper.readableDatabase
        // COUNT(*) always returns exactly one row, so moveToFirst succeeds and column 0 holds the
        // count. use closes the cursor.
        fun profileRows() = db.query("SELECT COUNT(*) FROM user_profile").use { it.moveToFirst(); it.getInt(0) }
        withBrowser { get<UserProfileService>().refreshUserProfile() } // as opening the profile does
        assertEquals(1, profileRows())

        // Sign-out must wipe the stored profile (1 row before, 0 after) and raise exactly one
        // sign-out signal.
        withBrowser { get<UserProfileFetcher>().signOut() }
        assertEquals(AuthState.SIGNED_OUT, get<AuthRepository>().signInState.value)
        assertEquals(0, profileRows())
        assertEquals(1, signOutSignals)

        // The account still exists after sign-out, so signing in again succeeds, and refreshing
        // fetches the profile row anew before the delete.
        assertTrue(signInResult("login_hint=leaving@example.com") is AuthResult2.Success)
        withBrowser { get<UserProfileService>().refreshUserProfile() }
        assertEquals(1, profileRows())
        // Deletion is counted by the account-deleted listener. Like sign-out, it must leave the
        // state SIGNED_OUT and no profile rows.
        assertEquals(DeleteAccountResult.DeleteAccountSuccess, withBrowser { get<DeleteAccountRepository>().deleteAccount() })
        assertEquals(AuthState.SIGNED_OUT, get<AuthRepository>().signInState.value)
        assertEquals(0, profileRows())
        assertEquals(1, deletedSignals)
        // the account is gone: signing in with it is refused
        assertFalse(signInResult("login_hint=leaving@example.com") is AuthResult2.Success)
        assertEquals(AuthState.SIGNED_OUT, get<AuthRepository>().signInState.value)
    }

    @Test
    fun `notification settings are the profile's contact preferences when signed in, the device's push choice when not`() {
        // Before any sign-up the device-level source is used. It stores only the new-jobs push
        // choice and reads back an equal model.
        val device = get<NotificationSettingsSource>()
        runBlocking {
            assertEquals(SaveState.SaveSuccess, device.updateNotificationSettings(NotificationsPushSignOutDomainModel(optIntoNewJobs = true)))
            assertEquals(SignOutResult.Success(NotificationsPushSignOutDomainModel(true)), device.getNotificationSettings())
        }
        signUp("notified@example.com")
        // After sign-up the preferences come from the profile's repository. savePreferences
        // answers with DeleteState, and fetching returns an equal config, so all five flags
        // survive the round trip.
        val profile = get<NotificationPreferencesRepository>()
        val chosen = NotificationsConfig(news = true, careerAdvice = false, courses = true, university = false, newJobsPush = true)
        runBlocking {
            assertEquals(DeleteState.DeleteSuccess, profile.savePreferences(chosen))
            assertEquals(LoadState.Success(chosen), profile.fetchPreferences())
        }
    }
}
