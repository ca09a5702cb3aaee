/*
 * Drives the whole app under Robolectric the way a user would: it launches the main activity,
 * clicks views by id and Compose semantics nodes by test tag or text, and reads the resulting
 * navigation destination and sign-in state. The stub servers and the fake keystore are set up once
 * per class, and each test gets a fresh Koin via `StopKoinRule`. Feature-flag overrides are loaded
 * into Koin before `launch`. Waiting goes through `run`, which on each poll lays out Compose,
 * completes any pending browser step and checks the condition. Fixed pauses go through `settle`.
 * After each test, `backToSearch` pops to the search screen.
 */
package com.jalderex.jobs.feature.auth

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.components.network.PostRegistrationApi
import com.jalderex.jobs.components.network.TokenResult
import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.main.MainActivity
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.main.deeplink.domain.DeepLinkRepository
import com.jalderex.jobs.feature.postregistration.Token
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/**
 * Signing in and registering as a user does it: the app started from its launcher, its screens clicked, the
 * sign-in stand-in playing the browser.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AuthJourneysTest {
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

    private lateinit var activity: Activity

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Looks up the nav host on every access, so after a second `launch` it follows the newest
     * activity.
     */
    private val nav: NavController
        get() = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.mainNavigationHost)!!.let { (it as NavHostFragment).navController }

    /**
     * Reads the current value of the repository's sign-in state flow on each access. The
     * repository is resolved from whichever Koin is running.
     */
    private val signInState get() = get<AuthRepository>().signInState.value

    /** Leaves the test's screens for search: a journey left composing would recompose against the next test's stopped Koin. */
    @After
    fun backToSearch() {
        // Pops back to the search destination without removing it. `settle(300)` then lets the
        // pop's frames run before Koin is stopped.
        if (::activity.isInitialized) nav.popBackStack(R.id.jobsSearchFragment, false).also { settle(300) }
    }

    private fun launch() {
        activity = AppScreen.launch()
        // The browser step is registered against this activity, so sign-in or sign-out intents it
        // starts can be answered from the polls in `run`.
        StubServers.registerBrowser(activity)
    }


    /**
     * Lets the app run [until] it holds (failing if not within [millis]), playing the browser (with [query]) whenever
     * it starts web sign-in or sign-out.
     */
    private fun run(query: String = "", millis: Long = 30_000, until: () -> Boolean) =
        AppScreen.settleUntil(millis) { composeLayout(); StubServers.completeBrowserStep(activity, query); until() }

    /**
     * Runs the main looper in steps of 100 ms of its clock for [millis] of real time, at most 200 of its tasks a step: a
     * screen that keeps animating (the loading dialog's dots) can post frames faster than its clock moves, so neither
     * ShadowLooper.idle() nor idleFor() would return.
     */
    private fun settle(millis: Long) {
        // A do-while loop, so even `settle(0)` runs one step. For example, `settle(300)` makes
        // about six passes of a 50 ms sleep, moving the looper clock about 600 ms.
        val end = System.currentTimeMillis() + millis
        do {
            AppScreen.step()
            composeLayout()
            // The real-time sleep lets work on other threads, such as Room, OkHttp and the stub
            // servers, move on between looper steps.
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    /**
     * Compose measures and places what a state change brings only when its view draws, and Robolectric draws no
     * window: this does that pass, as Compose's own test rule does (a lazy list's items exist only once measured).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeLayout() {
        // Walks the whole view tree, because a Compose root can sit anywhere inside a fragment's
        // or dialog's views.
        fun find(view: View) {
            if (view is RootForTest) view.measureAndLayoutForTest()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        // Dialog windows are included, so bottom sheets and modals are laid out too, not just the
        // activity.
        windows().forEach(::find)
    }

    /**
     * The activity's window comes first and shown dialogs follow. Callers rely on this order:
     * `view` prefers the activity, and `windows().last()` is the newest dialog when one is open.
     */
    private fun windows(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /**
     * Returns the first window's match for the id, and throws `NoSuchElementException` when no
     * window has it.
     */
    private fun <T : View> view(id: Int): T = windows().firstNotNullOf { it.findViewById<T>(id) }

    /**
     * Uses the unmerged semantics tree, where a text and its click action often sit on different
     * nodes. That is why `clickText` searches parents and `click` searches children.
     */
    private fun nodes(): List<SemanticsNode> = mutableListOf<SemanticsNode>().also { out ->
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        fun find(view: View) {
            if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        windows().forEach(::find)
    }

    /**
     * Joins the Compose texts with the texts of visible classic `TextView`s, so one check covers
     * Compose screens as well as view-based screens, toasts and snackbars.
     */
    private fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } +
        mutableListOf<String>().also { out ->
            fun find(view: View) {
                // Stops at an invisible or gone view, so text under a hidden subtree is not
                // counted as shown.
                if (view.visibility != View.VISIBLE) return
                if (view is android.widget.TextView && view.text.isNotBlank()) out += view.text.toString()
                if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
            }
            windows().forEach(::find)
        }

    /**
     * Throws when no node carries the tag, so callers first wait with `run { shows(tag) }`.
     */
    private fun tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun shows(tag: String) = nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Types [text] into the Compose text field tagged [tag] (it, or the editable node inside it). */
    private fun type(tag: String, text: String) {
        // Searches depth-first for the first node that accepts `SetText`, which may be the tagged
        // node itself or an inner field.
        fun editable(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.SetText) != null) n else n.children.firstNotNullOfOrNull(::editable)
        // Fails with a null-pointer error if neither the tagged node nor anything below it is
        // editable.
        editable(tagged(tag))!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle(200)
    }

    /** Clicks the Compose node showing [text] (or the clickable node around it). */
    private fun clickText(text: String) {
        // Matches the exact text, and takes the first node in tree order when several match.
        val shown = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // `generateSequence` stops at the root's null parent, so `first` throws if no ancestor is
        // clickable.
        generateSequence(shown) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
    }

    /** Clicks the Compose node tagged [tag] (it, or the clickable node inside it; a disabled one has none). */
    private fun click(tag: String) {
        fun clickable(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else n.children.firstNotNullOfOrNull(::clickable)
        // Like `type`, this fails if the tagged subtree has no click action, which is the case for
        // a disabled control.
        clickable(tagged(tag))!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
    }

    /** The remote config value of the registration-journey flag, as the backend would serve it (before [launch]). */
    private fun registrationJourneyFlag(on: Boolean) {
        // Captures the mapper currently bound before overriding it. The replacement delegates to
        // that captured instance, so every other flag keeps its value and the override does not
        // call itself.
        val served = get<FeatureFlagMapper>()
        // `allowOverride = true` lets this single definition replace the app's existing binding in
        // the running Koin.
        GlobalContext.get().loadModules(listOf(module {
            single<FeatureFlagMapper> {
                object : FeatureFlagMapper by served {
                    override fun isEnabled(featureFlag: FeatureFlag) =
                        if (featureFlag == FeatureFlag.NEW_REGISTRATION_JOURNEY) on else served.isEnabled(featureFlag)
                }
            }
        }), allowOverride = true)
    }

    /** The remote config value of the onboarding flag ("ff_onboarding_screen"), as the backend would serve it (before [launch]). */
    private fun onboardingFlag(on: Boolean) {
        // Same pattern as the flag mapper: only the onboarding key is answered, and every other
        // key goes to the captured config.
        val served = get<RemoteConfig>()
        GlobalContext.get().loadModules(listOf(module {
            single<RemoteConfig> {
                object : RemoteConfig by served {
                    override fun getBoolean(key: String) = if (key == "ff_onboarding_screen") on else served.getBoolean(key)
                }
            }
        }), allowOverride = true)
    }

    /** The stand-in's current profile for the app's stored access token. */
    private fun standInProfile(): String {
        // The cast throws if the app has no stored access token, so this is only called after a
        // sign-in has completed.
        val token = (runBlocking { get<PostRegistrationApi>().fetchUserSession() } as TokenResult.Token).token
        val get = URL(StubServers.apiUrl() + "profiles/current/").openConnection() as HttpURLConnection
        get.setRequestProperty("Authorization", "Bearer $token")
        // Returns the raw response body. Callers check it for JSON fragments rather than parsing
        // it.
        return get.inputStream.bufferedReader().readText()
    }

    @Test
    fun `the landing screen of a first launch signs in and the app goes on signed in`() {
        launch()
        // A first launch with default flags starts on the landing screen.
        assertEquals(R.id.landingScreenFragment, nav.currentDestination?.id)

        view<View>(R.id.signInButton).performClick()
        // `run` answers the browser's sign-in step as it polls. The wait ends when the success
        // message is shown.
        run { "Sign in successful" in texts() }

        assertEquals(AuthState.SIGNED_IN, signInState)
        assertEquals(R.id.jobsSearchFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), "Sign in successful" in texts())
    }

    @Test
    fun `skipping the landing screen goes to search signed out, without web sign-in, and the sign-in drawer then signs in`() {
        launch()
        view<View>(R.id.skipButton).performClick()
        // No browser step is expected here, so a plain looper wait suffices.
        AppScreen.settleUntil { nav.currentDestination?.id == R.id.jobsSearchFragment }

        assertEquals(R.id.jobsSearchFragment, nav.currentDestination?.id)
        // `completeBrowserStep` returning false shows that no web sign-in was started by skipping.
        assertFalse("web sign-in started", StubServers.completeBrowserStep(activity))
        assertEquals(AuthState.SIGNED_OUT, signInState)

        // Opens the sign-in drawer directly through navigation instead of clicking the screen's
        // entry point to it.
        nav.navigate(JobsNavDirections.toAuthDrawerFragment(UserCameToAuthFrom.Authentication.Dashboard))
        run { shows("tagSignIn") }
        click("tagSignIn")
        run { "Sign in successful" in texts() }
        assertEquals(AuthState.SIGNED_IN, signInState)
        assertTrue(texts().toString(), "Sign in successful" in texts())
    }

    @Test
    fun `coming back to the landing screen from search, its buttons still navigate`() {
        launch()
        view<View>(R.id.skipButton).performClick()
        // Waits until no window still holds the landing screen's skip button, so the landing view
        // is fully gone before going back.
        run { nav.currentDestination?.id == R.id.jobsSearchFragment && windows().none { it.findViewById<View>(R.id.skipButton) != null } }
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Going back must rebuild the landing screen with a fresh skip button.
        run { nav.currentDestination?.id == R.id.landingScreenFragment && windows().any { it.findViewById<View>(R.id.skipButton) != null } }

        view<View>(R.id.skipButton).performClick()
        // The rebuilt button must navigate again within a second of settling.
        settle(1_000)
        assertEquals(R.id.jobsSearchFragment, nav.currentDestination?.id)
    }

    @Test
    fun `the sign-in drawer opens fully expanded, with no half-open stop`() {
        launch()
        view<View>(R.id.skipButton).performClick()
        run { nav.currentDestination?.id == R.id.jobsSearchFragment }
        nav.navigate(JobsNavDirections.toAuthDrawerFragment(UserCameToAuthFrom.Authentication.Dashboard))
        run { shows("tagSignIn") }
        // Gives the sheet's expand animation time to finish before its behaviour state is read.
        settle(300)

        // Takes the newest showing bottom sheet, so any earlier dialog still in the shown list is
        // ignored.
        val sheet = ShadowDialog.getShownDialogs().filterIsInstance<BottomSheetDialog>().last { it.isShowing }
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.behavior.state)
        assertTrue(sheet.behavior.skipCollapsed)
    }

    @Test
    fun `registering on the landing screen without the journey flag, the names form finishes sign-up (profile at the stand-in, token renewed, signed in)`() {
        // the landing screen's "register": web sign-up, a new identity without a user id
        registrationJourneyFlag(on = false)
        // The flag override is loaded before `launch`, so the app picks it up when it starts.
        launch()
        view<View>(R.id.registerButton).performClick()
        // The query goes to the browser step: `login_hint` picks the identity, and `given_name` is
        // the name that should prefill the form.
        run("login_hint=names@example.com&given_name=Ada") {
            nav.currentDestination?.id == R.id.postRegistrationForm && windows().any { it.findViewById<View>(R.id.firstNameEditText) != null }
        }
        assertEquals(R.id.postRegistrationForm, nav.currentDestination?.id)
        // During the names form the user is still signed out, because the identity has no user id
        // yet.
        assertEquals(AuthState.SIGNED_OUT, signInState)
        assertEquals("Ada", view<EditText>(R.id.firstNameEditText).text.toString())

        view<EditText>(R.id.lastNameEditText).setText("Byron")
        // The landing screen also has a `registerButton`, and `view` would find that one in the
        // activity first. `windows().last()` takes the form's button instead.
        windows().last().findViewById<View>(R.id.registerButton)!!.performClick()
        run { signInState == AuthState.SIGNED_IN }
        // the "completed" modal stays its time on screen (the looper's clock), then the form closes
        run { nav.currentDestination?.id != R.id.postRegistrationForm }

        assertEquals(AuthState.SIGNED_IN, signInState)
        assertTrue(nav.currentDestination?.id != R.id.postRegistrationForm)
        val profile = standInProfile()
        // The stub's profile must hold the prefilled first name and the typed last name.
        assertTrue(profile, "\"firstName\":\"Ada\"" in profile && "\"lastName\":\"Byron\"" in profile)
    }

    @Test
    fun `registering from the sign-in drawer goes through the registration journey into a profile at the stand-in`() {
        launch()
        view<View>(R.id.skipButton).performClick()
        run { nav.currentDestination?.id == R.id.jobsSearchFragment }
        nav.navigate(JobsNavDirections.toAuthDrawerFragment(UserCameToAuthFrom.Authentication.Dashboard))
        run { shows("tagRegister") }

        // the identity has no user id yet: the journey (the flag's default) starts once the draft profile is made
        click("tagRegister")
        // The registration journey opens as step 1 once the draft profile is created, and it is
        // recognised by its "do later" button.
        run("login_hint=journey@example.com") { shows("tagRegistrationJourneyDoLaterButton") }
        assertTrue(texts().toString(), "Step 1 of 3" in texts() && nav.currentDestination?.id == R.id.registrationJourneyFragment)
        // Skipping step 1 goes straight to step 2's personal details.
        click("tagRegistrationJourneyDoLaterButton")
        run { "Step 2 of 3" in texts() }

        type("tagFirstName", "Grace")
        type("tagLastName", "Hopper")
        // The country field is a picker: the first click opens its list, and the second picks the
        // country once the list shows it.
        clickText("Select country")
        run { "United Kingdom" in texts() }
        clickText("United Kingdom")
        type("tagAddress", "SW1A 1AA")
        type("tagPhoneNumber", "07123456789")
        type("tagCurrentJobTitle", "Engineer")
        // A plain `click` on the eligibility button, which fails if the button has no click
        // action.
        click("tagEligibilityYesButton")
        click("tagRegistrationJourneyContinueButton")
        run { "Step 3 of 3" in texts() }

        type("tagRegistrationJourneyLookingForDesiredJobTitle", "Developer")
        type("tagRegistrationJourneyLookingForDesiredJobLocation", "London")
        type("tagRegistrationJourneyLookingForDesiredSalary", "30000")
        // Continuing from step 3 submits the profile, and the token renewal then signs the user
        // in.
        click("tagRegistrationJourneyContinueButton")
        run { signInState == AuthState.SIGNED_IN && nav.currentDestination?.id != R.id.registrationJourneyFragment }

        // the profile made at the stand-in, the token renewed into a signed-in user, the journey closed
        assertEquals(AuthState.SIGNED_IN, signInState)
        assertTrue(nav.currentDestination?.id != R.id.registrationJourneyFragment)
        val profile = standInProfile()
        // The stub's profile holds the typed first name and the picked country.
        assertTrue(profile, "\"firstName\":\"Grace\"" in profile && "\"country\":\"United Kingdom\"" in profile)
    }

    @Test
    fun `with onboarding on, the start sends a user to onboarding once, and getting started goes on to search`() {
        // The onboarding override has to be in place before the first launch for the start screen
        // to change.
        onboardingFlag(on = true)
        launch()
        // The first start goes straight to onboarding.
        assertEquals(R.id.onboardingFragment, nav.currentDestination?.id)
        view<View>(R.id.getStartedButton).performClick()
        run { nav.currentDestination?.id == R.id.jobsSearchFragment }
        assertEquals(R.id.jobsSearchFragment, nav.currentDestination?.id)

        // the next start stays on search
        launch()
        assertEquals(R.id.jobsSearchFragment, nav.currentDestination?.id)
    }

    @Test
    fun `a link handed over after the app was closed and opened again still opens its page`() {
        // the first start, closed with Back: the activity finishes and its view models are cleared
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The first start is built by hand with the launcher intent, and `setup` drives it through
        // create, start and resume.
        val first = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        AppScreen.settle()
        // `finish` followed by destroy clears this activity's view models, unlike a configuration
        // change.
        first.get().finish()
        first.pause().stop().destroy()

        launch()
        // as AppsFlyer hands a link over
        get<DeepLinkRepository>().submitLink("https://www.jobsboard.example/account/jobs")
        // An account jobs link resolves to the saved-jobs screen.
        run { nav.currentDestination?.id == R.id.savedJobsFullScreenFragment }
        assertEquals(R.id.savedJobsFullScreenFragment, nav.currentDestination?.id)
    }

    @Test
    fun `signing out from settings takes the app back to search with a message`() {
        launch()
        view<View>(R.id.signInButton).performClick()
        // The sign-in has to complete before settings are opened.
        run { signInState == AuthState.SIGNED_IN }
        assertEquals(AuthState.SIGNED_IN, signInState)

        nav.navigate(JobsNavDirections.toSettings())
        // Waits for the settings screen's sign-out button to appear in some window before clicking
        // it.
        run { windows().any { it.findViewById<View>(R.id.signOutButton) != null } }
        view<View>(R.id.signOutButton).performClick()
        // Sign-out also passes through the browser step, which `run` answers.
        run { "You have been signed out" in texts() }

        assertEquals(AuthState.SIGNED_OUT, signInState)
        assertEquals(R.id.jobsSearchFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), "You have been signed out" in texts())
    }

    @Test
    fun `a token the sign-in service refuses forces sign-out on the next call, back to search with a message`() {
        // Starts from a real sign-in, so a genuine id token and scope are stored.
        launch()
        view<View>(R.id.signInButton).performClick()
        run { signInState == AuthState.SIGNED_IN }
        assertEquals(AuthState.SIGNED_IN, signInState)
        // Reads the stored credentials, so the id token and scope are kept when the tokens are
        // replaced.
        val stored = (runBlocking { get<AuthService>().refreshCredentials() } as SignInResult.Success).payload!!
        runBlocking {
            // The expiry is set one hour (3 600 000 ms) ahead, so the token only fails because the
            // sign-in service refuses it, not because it looks expired.
            get<PostRegistrationApi>().saveToken(Token(stored.idToken, "revoked-token", "revoked-refresh-token", "Bearer", Date(System.currentTimeMillis() + 3_600_000), stored.scope))
        }

        // Opening the profile group makes the authenticated call that meets the refused token.
        nav.navigate(JobsNavDirections.toProfileGroupFragment())
        run { "You have been signed out" in texts() }

        // The forced sign-out ends on search with the same message as a user sign-out.
        assertEquals(AuthState.SIGNED_OUT, signInState)
        assertEquals(R.id.jobsSearchFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), "You have been signed out" in texts())
    }
}
