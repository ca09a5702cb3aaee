/*
 * Checks two settings jobs against the app's own objects: the stored theme choice, and the
 * developer repository's test record and certificate-transparency switch. ThemeManager is called
 * directly with the Application, and DevRepository comes from the global Koin context, so both
 * tests rely on the app Robolectric created. Stub servers start once for the class.
 */
package com.jalderex.jobs.feature.settings

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import com.jalderex.jobs.JobSeekerApp
import com.jalderex.jobs.components.ui.ThemeManager
import com.jalderex.jobs.feature.dev.DevRepository
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import kotlinx.coroutines.flow.first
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

/** Settings and developer-screen jobs through the app as JobSeekerApp and Koin join it. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    @get:Rule
    val koin = StopKoinRule()

    /**
     * Read afresh on each access. The first test's is-check confirms that Robolectric built the
     * app's own Application class.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun appearanceChoiceIsAppliedAndReappliedAtStart() {
        assertTrue(app is JobSeekerApp)
        ThemeManager.darkTheme(app)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // What JobSeekerApp does at the next start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        ThemeManager.applyStoredTheme(app)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        ThemeManager.lightTheme(app)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun developerScreenKeepsTheTestRecordAndTheCertificateSwitch() = runBlocking {
        val dev = GlobalContext.get().get<DevRepository>()
        // first() takes a single emission from the flow and stops collecting, so each read sees
        // the record as stored at that moment.
        assertEquals("", dev.getTestRecords().first())
        dev.insertTestRecord("hello")
        assertEquals("hello", dev.getTestRecords().first())

        // Certificate transparency starts off in a fresh app, and the setter's change is visible
        // to the next read.
        assertFalse(dev.isCertificateTransparencyEnabled())
        dev.setCertificateTransparencyEnabled(true)
        assertTrue(dev.isCertificateTransparencyEnabled())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StubServers.start()
        }
    }
}
