/*
 * Reports whether the app holds coarse or fine location permission, checking it against an
 * activity obtained from the dispatcher.
 */
package com.jalderex.jobs.utils.location

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.jalderex.jobs.utils.activity.ActivityDispatcher
import com.jalderex.jobs.utils.activity.awaitActivity

/**
 * Stateless singleton, so the same instance serves every caller.
 */
object DefaultLocationPermissionChecker : LocationPermissionChecker {
    override suspend fun hasLocationPermission(activityDispatcher: ActivityDispatcher): Boolean {
        val activity = activityDispatcher.awaitActivity()
        val locationStatus = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val fineLocationStatus = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Either grant is enough, so coarse-only access still returns true.
        return locationStatus || fineLocationStatus
    }
}
