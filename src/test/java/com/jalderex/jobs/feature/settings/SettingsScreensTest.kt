/*
 * Launches the real app under Robolectric and drives settings, notifications, legal, developer,
 * feature-flag and account screens. It moves by navigating with the NavController and clicking
 * views, then waits with AppScreen.settle or settleUntil. launch must run first, because nav,
 * view, texts and startedIntent all read the activity field it sets. Results are checked through
 * screen text, the current destination, intents recorded by the activity's shadow, and objects
 * pulled from Koin. Compose screens are reached by walking the semantics trees found under the
 * window's decor view. The network helper fakes connectivity changes by calling the registered
 * network callbacks.
 */
package com.jalderex.jobs.feature.settings

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.perf.FirebasePerformance
import com.jalderex.jobs.R
import com.jalderex.jobs.components.environment.Environment
import com.jalderex.jobs.components.environment.EnvironmentProvider
import com.jalderex.jobs.components.network.DeviceAppRefStorage
import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.jalderex.jobs.components.ui.textfield.PasswordInput
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagStorage
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.settings.account.changepassword.ChangePasswordRepository
import com.jalderex.jobs.feature.settings.account.changepassword.PasswordUpdateState
import com.jalderex.jobs.feature.settings.account.changepassword.api.ChangePasswordCredentials
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber

/** The settings screens and the developer screen as a user reaches them in the running app, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS serves the sign-in stand-in
class SettingsScreensTest {
    /**
     * Sets up the stub servers and the fake key store once for the class, before any test launches
     * the app.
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
     * Set by launch. Every helper below reads it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity
    /**
     * Looked up on each access, so it always follows the NavHostFragment in mainNavigationHost of
     * the current activity.
     */
    private val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.mainNavigationHost) as NavHostFragment).navController

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()
    private fun launch() { activity = AppScreen.launch() as FragmentActivity }
    /**
     * Navigates by destination id, then waits millis milliseconds through AppScreen.settle so the
     * new screen's views exist before the caller reads them.
     */
    private fun open(destination: Int, millis: Long = 2500) {
        nav.navigate(destination)
        AppScreen.settle(millis)
    }
    private fun back() { nav.popBackStack(); AppScreen.settle(500) }
    private fun texts() = AppScreen.texts(activity)
    /**
     * The non-null assertion makes a missing view fail right at the lookup, with
     * NullPointerException, instead of later.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
    /**
     * A tap followed by a fixed wait, for cases where there is no particular state to poll for.
     */
    private fun click(id: Int, millis: Long = 2500) {
        tap(id)
        AppScreen.settle(millis)
    }
    /** Taps [id] with no fixed wait after it: the caller waits for the answer (idle() may not return while a loading dialog animates). */
    private fun tap(id: Int) = assertTrue(view<View>(id).performClick())
    /**
     * Each call consumes the next intent recorded by the shadow. If nothing was started, the
     * non-null return type makes this throw.
     */
    private fun startedIntent(): Intent = shadowOf(activity).nextStartedActivity
    /**
     * Each developer row holds a TextView with the id value, and row selects which row's value to
     * read.
     */
    private fun rowValue(row: Int): TextView = view<View>(row).findViewById<TextView>(R.id.value)!!

    @Test
    fun `settings opens from the dashboard with the version line, the sign-in block when signed out and its links`() {
        launch()
        open(R.id.manageFragment)
        // Opens settings through the manage toolbar's menu item, as a user would.
        // performIdentifierAction returns true only when the item was handled.
        assertTrue(view<Toolbar>(R.id.manageToolbar).menu.performIdentifierAction(R.id.dashboard_settings, 0))
        AppScreen.settleUntil { // the settings screen shown (the dashboard has a sign-in block too)
            nav.currentDestination?.id == R.id.settingsFragment && activity.findViewById<View>(R.id.buildAndVersionNumber) != null &&
                activity.findViewById<View>(R.id.manageSignInLayout)?.visibility == View.VISIBLE
        }
        assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
        assertEquals("Version 4.32", view<TextView>(R.id.buildAndVersionNumber).text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.manageSignInLayout).visibility)
        // Signed out, so the sign-in block shows while the account and sign-out rows are hidden.
        assertEquals(View.GONE, view<View>(R.id.accountButton).visibility)
        assertEquals(View.GONE, view<View>(R.id.signOutButton).visibility)

        // Each row must reach its own destination. back() returns to settings before the next
        // click, so every pair starts from the same screen.
        listOf(
            R.id.notificationsButton to R.id.notificationsFragment,
            R.id.legalButton to R.id.legalFragment,
            R.id.settingsAppearanceButton to R.id.appearanceFragment,
            R.id.feedbackButton to R.id.feedbackFragment,
        ).forEach { (button, destination) ->
            click(button, 1500)
            assertEquals(destination, nav.currentDestination?.id)
            back()
        }
    }

    @Test
    fun `privacy settings open the consent preference centre and the choice made there reaches the trackers`() {
        launch()
        open(R.id.settingsFragment)
        // Whether this Firebase Performance instance collects data is the observable effect of the
        // consent choice. The test polls for it after each button.
        val performance = get<FirebasePerformance>()
        click(R.id.privacySettingsButton)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick() // Reject all
        AppScreen.settleUntil { !performance.isPerformanceCollectionEnabled }
        assertFalse(performance.isPerformanceCollectionEnabled)

        click(R.id.privacySettingsButton)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick() // Accept all
        AppScreen.settleUntil { performance.isPerformanceCollectionEnabled }
        assertTrue(performance.isPerformanceCollectionEnabled)
    }

    @Test
    fun `notification settings ask for the OS permission of the app or of the new-jobs channel, and lead to job alerts`() {
        launch()
        val manager = activity.getSystemService(NotificationManager::class.java)!!
        // The new_jobs channel's importance is set to none before the screen opens. This is the
        // case in which the channel-specific message and intent are expected.
        val newJobs = manager.getNotificationChannel("new_jobs")
        newJobs.importance = NotificationManager.IMPORTANCE_NONE
        open(R.id.settingsFragment)
        click(R.id.notificationsButton, 3000)
        AppScreen.settleUntil {
            activity.findViewById<View>(R.id.notificationsNewJobsSwitch)?.visibility == View.VISIBLE &&
                activity.getString(R.string.turnOnNewJobsPushNotificationsMessage) in texts()
        }
        // Fires the message's clickable span and returns the intent it started. single() fails if
        // the message has no span or more than one.
        fun tapSettingsWord(): Intent {
            val message = view<TextView>(R.id.notificationsTurnOnPushNotificationsMessage)
            (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single().onClick(message)
            return startedIntent()
        }
        // Going to legal and back brings the notifications screen up again, so it checks the OS
        // permission state once more.
        fun reopen() { open(R.id.legalFragment, 500); back() }
        // Signed out: the device's new-jobs push switch alone, no e-mail preferences.
        assertEquals(View.VISIBLE, view<View>(R.id.notificationsNewJobsSwitch).visibility)
        assertEquals(View.GONE, view<View>(R.id.notificationsNewsSwitch).visibility)
        assertTrue(texts().toString(), activity.getString(R.string.turnOnNewJobsPushNotificationsMessage) in texts())
        tapSettingsWord().let {
            assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, it.action)
            assertEquals("new_jobs", it.getStringExtra(Settings.EXTRA_CHANNEL_ID))
        }

        // The app's own switch wins over the channel's.
        newJobs.importance = NotificationManager.IMPORTANCE_DEFAULT
        // The channel is allowed again but app notifications are off, so the app-wide message and
        // the app notification settings intent are expected instead.
        shadowOf(manager).setNotificationsEnabled(false)
        reopen()
        assertTrue(texts().toString(), activity.getString(R.string.turnOnPushNotificationsMessage) in texts())
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, tapSettingsWord().action)

        // Allowed in the OS settings; coming back to the screen hides the message.
        shadowOf(manager).setNotificationsEnabled(true)
        reopen()
        // No text starting with Turn on remains, which covers both messages at once.
        assertFalse(texts().toString(), texts().any { it.startsWith("Turn on") })

        click(R.id.notificationsJobAlertsTextView) // no alerts saved yet: the empty job alerts screen
        // Polls until the navigation to the empty job alerts destination has happened.
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.emptyJobAlerts }
        assertEquals(R.id.emptyJobAlerts, nav.currentDestination?.id)
    }

    @Test
    fun `legal pages open terms and privacy in the browser`() {
        launch()
        open(R.id.settingsFragment)
        click(R.id.legalButton, 1500)
        // Short waits are enough here, since these rows only start a browser intent whose URL
        // comes from the string resources.
        click(R.id.termsAndConditionsButton, 300)
        startedIntent().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals(activity.getString(R.string.termsAndConditionsExternalUrl), it.dataString)
        }
        click(R.id.privacyPolicyButton, 300)
        assertEquals(activity.getString(R.string.privacyPolicyExternalUrl), startedIntent().dataString)
    }

    @Test
    fun `developer screen shows its values, reports test errors and keeps the environment as DevFlags sets it`() {
        val logged = mutableListOf<Throwable>()
        // Collects every throwable logged through Timber, so the log-error button's exception can
        // be checked by class name. This tree is not uprooted here.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (t != null) logged += t }
        })
        launch()
        open(R.id.devFragment, 4000)
        // The app ref is read straight from storage, to compare with what the screen shows.
        val appRef = runBlocking { get<DeviceAppRefStorage>().getAppRef() }
        AppScreen.settleUntil { // the values are read in the background
            listOf(R.id.pushToken, R.id.firebaseInstanceId).all { rowValue(it).text.isNotEmpty() } && rowValue(R.id.deviceAppRef).text.toString() == appRef
        }
        assertTrue(texts().toString(), listOf("Push token", "Firebase Instance ID", "Device app ref", "Job alert push state").all { it in texts() })
        assertEquals(appRef, rowValue(R.id.deviceAppRef).text.toString())
        assertTrue(rowValue(R.id.pushToken).text.isNotEmpty())
        assertTrue(rowValue(R.id.firebaseInstanceId).text.isNotEmpty())

        // Logging an error must hand Timber a Throwable whose class is TestError. The crash button
        // throws the same class out of performClick, and runCatching captures it.
        click(R.id.logErrorButton, 300)
        assertEquals("TestError", logged.last().javaClass.simpleName)
        val crash = runCatching { view<View>(R.id.crashButton).performClick() }.exceptionOrNull()
        assertEquals("TestError", crash?.javaClass?.simpleName)

        // Long press on the job-alert push state opens that channel's OS settings.
        assertTrue(rowValue(R.id.jobAlertPushNotificationsStatus).performLongClick())
        startedIntent().let {
            assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, it.action)
            assertEquals("job_alert", it.getStringExtra(Settings.EXTRA_CHANNEL_ID))
        }

        // Mock mode is off (DevFlags), so the environment stays production whatever is picked.
        click(R.id.devEnvironmentButtonView, 300)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the item at position 1 of the environment dialog. Both the screen's label and
        // EnvironmentProvider must still show production afterwards.
        dialog.listView.performItemClick(null, 1, 1L) // Staging
        AppScreen.settle(500)
        assertEquals("Production", view<TextView>(R.id.devCurrentEnvironmentTextView).text.toString())
        assertEquals(Environment.PROD, get<EnvironmentProvider>().environment)
    }

    @Test
    fun `feature flag overrides are kept by the developer screen and used only in mock mode`() {
        launch()
        open(R.id.devFragment, 2000)
        click(R.id.overrideFeatureFlags, 2000)
        // Waits until every FeatureFlag key appears on screen, meaning all rows of the list have
        // been composed.
        AppScreen.settleUntil { texts().containsAll(FeatureFlag.values().map { it.key }) }
        assertEquals(R.id.featureFlagsFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), texts().containsAll(FeatureFlag.values().map { it.key }))

        val flag = FeatureFlag.HIDE_HIDDEN_JOBS
        // Reads the remote value first, so the test holds whatever RemoteConfig returns.
        val remote = get<RemoteConfig>().getBoolean(flag.key)
        // Takes the toggleable nodes in tree order and picks the one at the flag's ordinal. This
        // relies on the switches being listed in enum order, and the node's OnClick action flips
        // that switch.
        val switches = composeNodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        switches[flag.ordinal].config[SemanticsActions.OnClick].action!!.invoke()
        AppScreen.settleUntil { get<FeatureFlagStorage>().getFlag(flag.key) == !remote }
        assertEquals(!remote, get<FeatureFlagStorage>().getFlag(flag.key))
        // The override is stored, yet the mapper still returns the remote value, because overrides
        // are used only in mock mode.
        assertEquals(remote, get<FeatureFlagMapper>().isEnabled(flag))

        // Finds the clickable node whose subtree holds the restore text. In the unmerged tree a
        // button's text can sit in a child node.
        composeNodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.hasText("Restore default values") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        AppScreen.settleUntil { get<FeatureFlagStorage>().getFlag(flag.key) == remote }
        assertEquals(remote, get<FeatureFlagStorage>().getFlag(flag.key))
    }

    /**
     * Searches depth-first: true if this node's own Text list, or any descendant's, contains
     * exactly text.
     */
    private fun SemanticsNode.hasText(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.hasText(text) }

    /**
     * Collects every semantics node of every Compose root under the decor view, in pre-order. It
     * uses the unmerged tree, so each switch is its own node with its own actions.
     */
    private fun composeNodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        fun find(v: View) {
            if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(activity.window.decorView)
        return out
    }

    private fun type(input: Int, text: String) {
        // A PasswordInput wraps an EditText, so that case types into the inner field. Any other
        // view must itself be an EditText, or the cast throws.
        view<View>(input).let { (it as? PasswordInput)?.editText ?: it as EditText }.setText(text)
    }

    private fun network(available: Boolean) {
        val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)!!
        // Fakes a connectivity change by calling onAvailable or onLost with the active network on
        // each callback the app registered.
        shadowOf(cm).networkCallbacks.forEach { if (available) it.onAvailable(cm.activeNetwork!!) else it.onLost(cm.activeNetwork!!) }
        AppScreen.settle(300)
    }

    @Test
    fun `offline, sign-out and a password change are refused with the no-internet message and change nothing`() {
        launch()
        AppScreen.signIn()
        open(R.id.settingsFragment)
        val offline = activity.getString(R.string.noInternetConnectionMessagePrimary)
        network(available = false)
        // Sign-out tapped while offline must show the no-internet message and leave the state
        // SIGNED_IN.
        click(R.id.signOutButton, 1000)
        AppScreen.settleUntil { offline in texts() }
        assertTrue(texts().toString(), offline in texts())
        assertEquals(AuthState.SIGNED_IN, get<AuthRepository>().signInState.value)

        click(R.id.accountButton, 1500)
        click(R.id.accountSettingsChangePasswordTextView, 1500)
        type(R.id.changePasswordCurrentPasswordInput, "Passw0rd!")
        type(R.id.changePasswordNewPasswordInput, "Newpassw0rd1")
        type(R.id.changePasswordConfirmPasswordInput, "Newpassw0rd1")
        click(R.id.changePasswordSaveButton, 1500)
        AppScreen.settleUntil { offline in texts() }
        // The offline save stays on the change-password screen.
        assertEquals(R.id.changePasswordFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), offline in texts())
        network(available = true)
        // Back online, changing from the typed new password fails with BadRequestState, which
        // shows that the offline save never reached the server.
        assertEquals(PasswordUpdateState.FailureState.BadRequestState,
            runBlocking { get<ChangePasswordRepository>().changePassword(ChangePasswordCredentials("Newpassw0rd1", "Otherpassw0rd1")) })
    }

    @Test
    fun `change password and email hand their result back to account settings, the deleted account returns to search`() {
        launch()
        AppScreen.signIn()
        open(R.id.settingsFragment)
        click(R.id.accountButton, 1500)
        assertEquals(R.id.accountSettingsFragment, nav.currentDestination?.id)

        click(R.id.accountSettingsChangePasswordTextView, 1500)
        // A new password that breaks the rules lists them and is not sent.
        type(R.id.changePasswordCurrentPasswordInput, "Passw0rd!")
        type(R.id.changePasswordNewPasswordInput, "abc")
        type(R.id.changePasswordConfirmPasswordInput, "abc")
        // A new password that breaks the rules keeps the screen open and shows the list of rules.
        click(R.id.changePasswordSaveButton, 1000)
        assertEquals(R.id.changePasswordFragment, nav.currentDestination?.id)
        assertEquals(View.VISIBLE, view<View>(R.id.changePasswordAtLeast8TextView).visibility)
        // A met rule ("abc" has lower case letters) is struck through, a broken one is not; both keep their smoothing.
        val flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        assertEquals(flags, view<TextView>(R.id.changePasswordLowerCaseLettersTextView).paintFlags and flags)
        assertEquals(Paint.ANTI_ALIAS_FLAG, view<TextView>(R.id.changePasswordAtLeast8TextView).paintFlags and flags)
        val wrongPassword = activity.getString(R.string.currentPasswordIncorrect)
        // The new password is valid but the current one is wrong. After the server refuses, the
        // error shows and the rule list goes back to GONE.
        type(R.id.changePasswordCurrentPasswordInput, "wrong-one")
        type(R.id.changePasswordNewPasswordInput, "Newpassw0rd1")
        type(R.id.changePasswordConfirmPasswordInput, "Newpassw0rd1")
        tap(R.id.changePasswordSaveButton) // the stand-in answers 400: the current password is marked wrong
        AppScreen.settleUntil { wrongPassword in texts() }
        assertEquals(R.id.changePasswordFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), wrongPassword in texts())
        assertEquals(View.GONE, view<View>(R.id.changePasswordAtLeast8TextView).visibility)
        type(R.id.changePasswordCurrentPasswordInput, "Passw0rd!")
        type(R.id.changePasswordNewPasswordInput, "Newpassw0rd1")
        type(R.id.changePasswordConfirmPasswordInput, "Newpassw0rd1")
        // Gives the screen time to take in the retyped fields before the save is tapped.
        AppScreen.settle(300)
        tap(R.id.changePasswordSaveButton)
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.accountSettingsFragment && activity.getString(R.string.passwordUpdated) in texts() }
        assertEquals(R.id.accountSettingsFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), activity.getString(R.string.passwordUpdated) in texts())

        click(R.id.accountSettingsChangeEmailTextView, 1500)
        // The change-email screen reuses the id changePasswordConfirmPasswordInput for its
        // password field, so type finds that field here.
        type(R.id.changeEmailNewEmailEditText, "alex.new@example.com")
        type(R.id.changePasswordConfirmPasswordInput, "Passw0rd!") // the old one no longer holds
        tap(R.id.changeEmailSaveButton)
        AppScreen.settleUntil { wrongPassword in texts() }
        assertEquals(R.id.changeEmailFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), wrongPassword in texts())
        type(R.id.changePasswordConfirmPasswordInput, "Newpassw0rd1")
        AppScreen.settle(300)
        tap(R.id.changeEmailSaveButton)
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.accountSettingsFragment && activity.getString(R.string.emailUpdated) in texts() }
        assertEquals(R.id.accountSettingsFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), activity.getString(R.string.emailUpdated) in texts())

        // Delete, confirmed in the dialog: the stand-in drops the account, the app signs out and goes back to the job search with its message.
        click(R.id.accountSettingsDeleteAccountButton, 1000)
        // Delete opens the two-option dialog destination, and its positive button confirms the
        // deletion.
        assertEquals(R.id.twoOptionsDialog, nav.currentDestination?.id)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.modalPositiveButton).performClick())
        AppScreen.settleUntil {
            // Called on every poll, because the state cannot become SIGNED_OUT until the browser
            // step completes.
            StubServers.completeBrowserStep(activity) // the sign-out's browser step
            nav.currentDestination?.id == R.id.jobsSearchFragment && get<AuthRepository>().signInState.value == AuthState.SIGNED_OUT &&
                activity.getString(R.string.accountDeleted) in texts()
        }
        assertEquals(AuthState.SIGNED_OUT, get<AuthRepository>().signInState.value)
        assertEquals(R.id.jobsSearchFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), activity.getString(R.string.accountDeleted) in texts())
    }
}
