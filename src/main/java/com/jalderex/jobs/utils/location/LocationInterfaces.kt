package com.jalderex.jobs.utils.location

import com.jalderex.jobs.utils.activity.ActivityDispatcher

/**
 * Current device location.
 */
interface LocationProvider {
    suspend fun getCurrentLocation(): LocationResult2
}

/**
 * Whether the app holds a location permission, checked against the current activity.
 */
interface LocationPermissionChecker {
    suspend fun hasLocationPermission(activityDispatcher: ActivityDispatcher): Boolean
}

/**
 * Resolves a location with the help of the current activity (permission, settings resolution).
 */
interface LocationResolver {
    suspend fun resolve(activityDispatcher: ActivityDispatcher): LocationResult2
}

/**
 * Runs a LocationResolver with the app's activity dispatcher.
 */
interface LocationPermissionChecker2 {
    suspend fun resolveLocation(locationResolver: LocationResolver): LocationResult2
}
