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
        fun click(id: Int) = assertTrue(activity.findViewById<View>(id).performClick()).also { AppScreen.settle(500) }
        fun send(text: String) {
            click(R.id.sendUsFeedbackButton)
            assertEquals(R.id.sendFeedbackFragment, nav.currentDestination!!.id)
            activity.findViewById<EditText>(R.id.feedbackText).setText(text)
            activity.findViewById<Toolbar>(R.id.sendFeedbackToolbar).menu.performIdentifierAction(R.id.sendFeedbackAction, 0)
            val end = System.currentTimeMillis() + 10_000
            while (nav.currentDestination!!.id == R.id.sendFeedbackFragment && System.currentTimeMillis() < end) AppScreen.settle(200)
            assertEquals(R.id.feedbackFragment, nav.currentDestination!!.id)
        }

        nav.navigate(R.id.settingsFragment)
        AppScreen.settle(500)
        click(R.id.feedbackButton)
        assertEquals(R.id.feedbackFragment, nav.currentDestination!!.id)

        fun started(action: String) = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == action }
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
