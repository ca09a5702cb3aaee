/*
 * Launches the app under Robolectric against the stub servers, skips the first-start landing
 * screen, opens the inline search and taps its current-location control, then answers the
 * fine-location request with a denial through the activity's own callback. It expects the
 * no-location-permission dialog in the nav host, taps its positive button and reads the next
 * started activity from the activity's shadow. Each step waits with AppScreen.settleUntil before
 * touching a view, because screens, fragments and dialogs appear only after the looper has run.
 */
package com.jalderex.jobs.feature.application

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.nolocationpermission.NoLocationPermissionDialog
import com.jalderex.jobs.testing.AppScreen
import com.jalderex.jobs.testing.StopKoinRule
import com.jalderex.jobs.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 8 from the start: the inline search's "Use current location", refused with no rationale due, opens the
 * no-location-permission dialog, whose button opens the app's settings. (The info sheet opens from the CV drawer:
 * ApplyCvTest. The empty screen: nothing in the app opens it.)
 */
@RunWith(RobolectricTestRunner::class)
class ApplyInfoSheetsTest {
    companion object {
        /**
         * Starts the stub servers once for the whole class, before any test launches the app.
         */
        @BeforeClass @JvmStatic fun stubs() = StubServers.start()
    }

    @get:Rule val koin = StopKoinRule()

    @Test
    fun refusedLocationOpensTheNoPermissionDialogWhichOpensAppSettings() {
        val activity = AppScreen.launch() as AppCompatActivity
        val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // The dialog is looked up afresh on each call, so it gives null before the dialog is added
        // and again after it is dismissed.
        fun dialog() = host.childFragmentManager.fragments.filterIsInstance<NoLocationPermissionDialog>().singleOrNull()

        AppScreen.settleUntil { activity.findViewById<View>(R.id.skipButton) != null }
        activity.findViewById<View>(R.id.skipButton).performClick() // the landing screen of a first start
        AppScreen.settleUntil { activity.findViewById<View>(R.id.jobSearchInlineTextView) != null }
        activity.findViewById<View>(R.id.jobSearchInlineTextView).performClick()
        AppScreen.settleUntil { activity.findViewById<View>(R.id.inlineSearchCurrentLocation) != null }
        activity.findViewById<View>(R.id.inlineSearchLocation).requestFocus()
        activity.findViewById<View>(R.id.inlineSearchCurrentLocation).performClick()
        // The request may list more permissions than the fine one, so this checks that the list
        // contains it rather than equals it.
        fun asked() = shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.ACCESS_FINE_LOCATION) == true
        AppScreen.settleUntil { asked() }
        val request = shadowOf(activity).lastRequestedPermission!!

        // One denial for each requested permission, so the results array lines up index by index
        // with the permissions passed back.
        val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        AppScreen.settleUntil { dialog()?.view != null }
        dialog()!!.requireView().findViewById<TextView>(R.id.modalPositiveButton).performClick()
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it;
        // waiting for the dialog to be gone as well means the tap's whole effect has been carried
        // out.
        AppScreen.settleUntil { shadowOf(activity).peekNextStartedActivity() != null && dialog() == null }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
