package com.jalderex.jobs.feature.auth

import android.app.Activity
import android.view.View
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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

    private val nav: NavController
        get() = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.mainNavigationHost)!!.let { (it as NavHostFragment).navController }

    private val signInState get() = get<AuthRepository>().signInState.value

    @Before
    fun noFirebaseSessionsService() {
        val app = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (!thread.name.startsWith("Firebase Background Thread")) app?.uncaughtException(thread, e)
        }
    }

    private fun launch() {
        activity = AppScreen.launch()
        StubServers.registerBrowser(activity)
    }

    /** Lets the app run for [millis], playing the browser (with [query]) whenever it starts web sign-in or sign-out. */
    private fun run(query: String = "", millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            settle(100)
            StubServers.completeBrowserStep(activity, query)
        }
    }

    /**
     * AppScreen.settle, passing over the loading dialog's animated dots: animation-graphics 1.8.0 (the one served)
     * calls Composer.shouldExecute, which the build's Compose runtime 1.7.6 lacks. Only that dialog's drawing fails.
     */
    private fun settle(millis: Long) {
        try {
            AppScreen.settle(millis)
        } catch (e: NoSuchMethodError) {
            if (e.message?.contains("shouldExecute") != true) throw e
        }
    }

    private fun windows(): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    private fun <T : View> view(id: Int): T = windows().firstNotNullOf { it.findViewById<T>(id) }

    private fun nodes(): List<SemanticsNode> = mutableListOf<SemanticsNode>().also { out ->
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        fun find(view: View) {
            if (view is RootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        windows().forEach(::find)
    }

    private fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } +
        mutableListOf<String>().also { out ->
            fun find(view: View) {
                if (view.visibility != View.VISIBLE) return
                if (view is android.widget.TextView && view.text.isNotBlank()) out += view.text.toString()
                if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
            }
            windows().forEach(::find)
        }

    private fun tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Clicks the Compose node tagged [tag] (it, or the clickable node inside it; a disabled one has none). */
    private fun click(tag: String) {
        fun clickable(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.OnClick) != null) n else n.children.firstNotNullOfOrNull(::clickable)
        clickable(tagged(tag))!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(300)
    }

    @Test
    fun `the landing screen of a first launch signs in and the app goes on signed in`() {
        launch()
        assertEquals(R.id.landingScreenFragment, nav.currentDestination?.id)

        view<View>(R.id.signInButton).performClick()
        run()

        assertEquals(AuthState.SIGNED_IN, signInState)
        assertEquals(R.id.jobsSearchFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), "Sign in successful" in texts())
    }

    @Test
    fun `registering from the sign-in drawer opens the registration journey on a draft profile`() {
        launch()
        view<View>(R.id.skipButton).performClick()
        run(millis = 1000)
        nav.navigate(JobsNavDirections.toAuthDrawerFragment(UserCameToAuthFrom.Authentication.Dashboard))
        settle(500)

        click("tagRegister")
        run("login_hint=journey@example.com")

        // the identity has no user id yet: the journey (the flag's default) starts once the draft profile is made
        assertEquals(R.id.registrationJourneyFragment, nav.currentDestination?.id)
        assertEquals(AuthState.SIGNED_OUT, signInState)
        assertTrue(texts().toString(), "Step 1 of 3" in texts())
    }

    @Test
    fun `signing out from settings takes the app back to search with a message`() {
        launch()
        view<View>(R.id.signInButton).performClick()
        run()
        assertEquals(AuthState.SIGNED_IN, signInState)

        nav.navigate(JobsNavDirections.toSettings())
        settle(500)
        view<View>(R.id.signOutButton).performClick()
        run()

        assertEquals(AuthState.SIGNED_OUT, signInState)
        assertEquals(R.id.jobsSearchFragment, nav.currentDestination?.id)
        assertTrue(texts().toString(), "You have been signed out" in texts())
    }
}
