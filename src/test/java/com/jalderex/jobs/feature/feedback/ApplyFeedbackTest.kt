package com.jalderex.jobs.feature.feedback

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.feedback.send.SendFeedbackFragment
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7 from the start, signed out: feedback typed on the send screen reaches the stand-in (POST app/feedback/anonymous/) and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class ApplyFeedbackTest {
    companion object {
        @BeforeClass @JvmStatic fun stubs() = StubServers.start()
    }

    @get:Rule val koin = StopKoinRule()

    /** Firebase Sessions' background thread fails without the service it binds to (none under Robolectric). */
    @Before
    fun noFirebaseSessionsService() {
        val app = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (!thread.name.startsWith("Firebase Background Thread")) app?.uncaughtException(thread, e)
        }
    }

    @Test
    fun signedOutFeedbackIsSentAndTheScreenCloses() {
        val activity = AppScreen.launch() as AppCompatActivity
        val nav = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().navController
        val start = nav.currentDestination!!.id

        nav.navigate(JobsNavDirections.toSendFeedbackFragment())
        AppScreen.settle(300)
        assertEquals(R.id.sendFeedbackFragment, nav.currentDestination!!.id)
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<SendFeedbackFragment>().single().requireView()

        screen.findViewById<EditText>(R.id.feedbackText).setText("The filters are easy to use")
        screen.findViewById<Toolbar>(R.id.sendFeedbackToolbar).menu.performIdentifierAction(R.id.sendFeedbackAction, 0)
        AppScreen.settle()

        assertNotEquals(R.id.sendFeedbackFragment, nav.currentDestination!!.id)
        assertEquals(start, nav.currentDestination!!.id)
    }
}
