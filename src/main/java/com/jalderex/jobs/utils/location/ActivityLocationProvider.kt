/*
 * Implements LocationPermissionChecker2 by handing its ActivityDispatcher to the given
 * LocationResolver and returning that resolver's result unchanged.
 */
package com.jalderex.jobs.utils.location

import com.jalderex.jobs.utils.activity.ActivityDispatcher

internal class ActivityLocationProvider(
    private val activityDispatcher: ActivityDispatcher
) : LocationPermissionChecker2 {

    override suspend fun resolveLocation(locationResolver: LocationResolver): LocationResult2 {
        return locationResolver.resolve(activityDispatcher)
    }
}
