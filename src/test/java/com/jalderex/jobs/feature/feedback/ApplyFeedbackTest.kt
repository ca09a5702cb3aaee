/*
 * Drives the launched app's feedback screen under Robolectric: it goes from settings to the
 * feedback page, checks the intents the rate and share buttons start, and sends feedback twice.
 * The class setup starts StubServers and installs FakeAndroidKeyStore once, before any launch, so
 * both exist when the app starts. Local helpers share the activity and its NavController: view
 * waits until an id resolves, click asserts a handled click, and send opens the send screen,
 * types, fires the toolbar action and waits to come back. The signed-out send must come before
 * AppScreen.signIn, which puts the second send on the signed-in path.
 */
package com.jalderex.jobs.feature.feedback

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.auth.FakeAndroidKeyStore
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 7 from settings' "Feedback" screen: rate the app opens its store page, share opens a chooser over ACTION_SEND
 * with the store link, and feedback typed on the send screen reaches the stand-in (POST app/feedback/anonymous/
 * signed out, app/feedback/ signed in) and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyFeedbackTest {
    companion object {
        @BeforeClass @JvmStatic fun stubs() {
            StubServers.start()
            FakeAndroidKeyStore.install()
        }
    }

    @get:Rule val koin = StopKoinRule()

    @Test
    fun feedbackScreenRatesSharesAndSendsSignedOutAndSignedIn() {
        val activity = AppScreen.launch() as AppCompatActivity
        val nav = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController
        fun <T : View> view(id: Int): T = AppScreen.settleUntil { activity.findViewById<View>(id) != null }.let { activity.findViewById(id) }
        // performClick returns true only when a click listener handled the tap, so a button with
        // no listener fails here.
        fun click(id: Int) = assertTrue(view<View>(id).performClick())
        fun send(text: String) {
            click(R.id.sendUsFeedbackButton)
            assertEquals(R.id.sendFeedbackFragment, nav.currentDestination!!.id)
            view<EditText>(R.id.feedbackText).setText(text)
            // Runs the toolbar menu item's action as a tap on it would, without the menu being
            // drawn.
            view<Toolbar>(R.id.sendFeedbackToolbar).menu.performIdentifierAction(R.id.sendFeedbackAction, 0)
            AppScreen.settleUntil { nav.currentDestination!!.id != R.id.sendFeedbackFragment }
            assertEquals(R.id.feedbackFragment, nav.currentDestination!!.id)
        }

        AppScreen.settleUntil { nav.currentDestination?.id == R.id.landingScreenFragment } // the start's last screen change (a first start)
        nav.navigate(R.id.settingsFragment)
        click(R.id.feedbackButton)
        assertEquals(R.id.feedbackFragment, nav.currentDestination!!.id)

        fun started(action: String): Intent {
            var found: Intent? = null
            // Each round drains every pending started intent and drops those with another action;
            // the elvis keeps the first match once one is found.
            AppScreen.settleUntil { found = found ?: generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == action }; found != null }
            return found!!
        }
        click(R.id.rateTheAppButton)
        assertEquals("market://details?id=${activity.packageName}", started(Intent.ACTION_VIEW).dataString)

        click(R.id.shareTheAppButton)
        val chooser = started(Intent.ACTION_CHOOSER)
        @Suppress("DEPRECATION") val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=${activity.packageName}"))

        send("The filters are easy to use")

        AppScreen.signIn()
        send("Saved searches would help")
    }
}
