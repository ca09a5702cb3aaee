package com.jalderex.jobs.feature.application

import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.application.submit.CvVisibilityDialog
import com.jalderex.jobs.feature.nolocationpermission.NoLocationPermissionDialog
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 8 from the start: the no-location-permission dialog the location prompt opens, and the CV-visibility info sheet. */
@RunWith(RobolectricTestRunner::class)
class ApplyInfoSheetsTest {
    companion object {
        @BeforeClass @JvmStatic fun stubs() = StubServers.start()
    }

    @get:Rule val koin = StopKoinRule()

    @Test
    fun noLocationPermissionOpensAppSettingsAndTheInfoSheetShowsItsTexts() {
        val activity = AppScreen.launch() as AppCompatActivity
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        fun <T : DialogFragment> shown(type: Class<T>) = host.childFragmentManager.fragments.filterIsInstance(type).singleOrNull()

        host.navController.navigate(JobsNavDirections.noLocationPermissionDialog())
        AppScreen.settle(300)
        shown(NoLocationPermissionDialog::class.java)!!.requireView().findViewById<TextView>(R.id.modalPositiveButton).performClick()
        AppScreen.settle(300)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(null, shown(NoLocationPermissionDialog::class.java))

        host.navController.navigate(R.id.cvVisibilityInfoScreen)
        AppScreen.settle(300)
        val sheet = shown(CvVisibilityDialog::class.java)!!.requireView()
        assertTrue(sheet.findViewById<TextView>(R.id.infoHeader).text == activity.getString(R.string.cvVisibilityHeader))
        assertTrue(sheet.findViewById<TextView>(R.id.infoBody).text == activity.getString(R.string.cvVisibilityBody))
    }
}
