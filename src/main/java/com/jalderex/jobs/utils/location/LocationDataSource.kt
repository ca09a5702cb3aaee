/*
 * Gets one device location from Google Play services' fused provider by turning callback-based
 * Tasks into suspending calls. getCurrentLocation tries the cached last location first. Only when
 * that is missing does it check location settings for a low-power request and wait up to ten
 * seconds for one live update. Every outcome maps to a LocationResult2: settings problems the user
 * can fix become ResolvableError, and everything else except cancellation becomes Unavailable.
 */
package com.jalderex.jobs.utils.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult as GmsLocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

@SuppressLint("MissingPermission")
internal class LocationDataSource(
    private val context: Context
) : LocationProvider {

    override suspend fun getCurrentLocation(): LocationResult2 {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        return try {
            // A cached fix is returned at once, and a failed lastLocation task is treated the same
            // as having no fix.
            val lastKnownLocation = getLastKnownLocation(fusedLocationProviderClient)
            if (lastKnownLocation != null) {
                LocationResult2.Success(lastKnownLocation)
            } else {
                // Both intervals are 2000 ms at low-power priority, and only the first update
                // delivered is used.
                val locationRequest = LocationRequest.create().apply {
                    interval = 2 * 1000L
                    fastestInterval = 2 * 1000L
                    priority = LocationRequest.PRIORITY_LOW_POWER
                }

                // Settings are checked only when no cached fix exists, so a known location is
                // returned even if location settings are off.
                when (val result = checkLocationSettings(locationRequest)) {
                    LocationSettingsResult.Satisfied -> {
                        // Gives up on a fresh fix after 10 seconds.
                        withTimeoutOrNull(10_000L) {
                            requestLocationUpdate(fusedLocationProviderClient, locationRequest)
                        }
                            ?.let(LocationResult2::Success)
                            ?: LocationResult2.Failure.Unavailable
                    }
                    LocationSettingsResult.Failure.Unavailable ->
                        LocationResult2.Failure.Unavailable
                    is LocationSettingsResult.Failure.ResolvableError ->
                        LocationResult2.Failure.ResolvableError(result.exception)
                }
            }
        } catch (th: Throwable) {
            // Cancellation is rethrown so the caller's coroutine cancels normally; any other
            // throwable becomes Unavailable instead of propagating.
            when (th) {
                is CancellationException -> throw th
                else -> LocationResult2.Failure.Unavailable
            }
        }
    }

    /**
     * Resumes with Satisfied when the settings task succeeds, with ResolvableError when its
     * exception can be resolved, and otherwise with Unavailable; it never resumes with an
     * exception.
     */
    private suspend fun checkLocationSettings(
        request: LocationRequest
    ): LocationSettingsResult =
        suspendCancellableCoroutine { continuation ->
            LocationServices.getSettingsClient(context)
                .checkLocationSettings(
                    LocationSettingsRequest.Builder()
                        .addLocationRequest(request)
                        .build()
                )
                .addOnCompleteListener { task ->
                    when {
                        task.isSuccessful -> {
                            continuation.resume(LocationSettingsResult.Satisfied)
                        }

                        task.exception is ResolvableApiException -> {
                            continuation.resume(
                                LocationSettingsResult.Failure.ResolvableError(
                                    task.exception as ResolvableApiException
                                )
                            )
                        }

                        else -> {
                            continuation.resume(LocationSettingsResult.Failure.Unavailable)
                        }
                    }
                }
        }


    /**
     * Suspends until the lastLocation task completes; even a successful task can yield null when
     * no fix is cached.
     */
    private suspend fun getLastKnownLocation(
        fusedLocationProviderClient: FusedLocationProviderClient
    ): Location? =
        suspendCancellableCoroutine { continuation ->
            fusedLocationProviderClient.lastLocation
                .addOnCompleteListener {
                    continuation.resume(
                        if (it.isSuccessful) {
                            it.result
                        } else {
                            null
                        }
                    )
                }
        }

    /**
     * Registers a callback on the main looper and returns the last location of the first batch
     * delivered; a null result there ends up as Unavailable in getCurrentLocation.
     */
    private suspend fun requestLocationUpdate(
        fusedLocationProviderClient: FusedLocationProviderClient,
        locationRequest: LocationRequest
    ): Location? {

        return suspendCancellableCoroutine<Location?> { continuation ->
            val locationCallback: LocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: GmsLocationResult) {
                    // Unregistering before resuming keeps later batches from resuming the
                    // continuation a second time.
                    fusedLocationProviderClient.removeLocationUpdates(this)
                    continuation.resume(locationResult.lastLocation)
                }
            }

            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest, locationCallback,
                Looper.getMainLooper()
            )

            // On timeout or cancellation the callback is removed so updates stop.
            continuation.invokeOnCancellation {
                fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            }
        }
    }
}
