/*
 * Turns a permission result into one of three LocationStatus outcomes and acts on it from a
 * Fragment: a grant runs the success action, a denial with no rationale to show opens the
 * no-permission dialog, and a plain denial does nothing.
 */
package com.jalderex.jobs.utils.location

import android.Manifest
import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.utils.kotlin.KotlinUtils.exhaustive

/**
 * Runs successAction only when permissionGranted is true. Otherwise the permission outcome decides the
 * next step.
 */
internal fun Fragment.requestLocationPermission(permissionGranted: Boolean, successAction: () -> Unit) {
    val activity = requireActivity()

    checkPermissionState(activity, permissionGranted) {
        when (it) {
            // Loading is the status used for a granted permission.
            LocationStatus.Loading -> {
                successAction()
            }
            LocationStatus.Unsuccessful.Unresolvable -> {
                findNavController().navigateSafeDirections(
                    JobsNavDirections.noLocationPermissionDialog()
                )
            }
            // Denied does nothing here, which leaves any retry to the caller.
            LocationStatus.Unsuccessful.Denied -> Unit
        }.exhaustive
    }
}

internal fun checkPermissionState(
    activity: Activity,
    permissionGranted: Boolean,
    action: (LocationStatus) -> Unit
) {
    if (permissionGranted) {
        action(LocationStatus.Loading)
    } else {
        val shouldShowCoarseAccess =
            activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
        val shouldShowFineAccess =
            activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
        // When neither permission wants a rationale, the result maps to Unresolvable; Android
        // reports this both before the first request and after a permanent denial.
        if (!shouldShowCoarseAccess && !shouldShowFineAccess) {
            action(LocationStatus.Unsuccessful.Unresolvable)
        } else {
            action(LocationStatus.Unsuccessful.Denied)
        }
    }
}
