/*
 * Models a location lookup outcome: a found Location, or a failure that is unavailable or carries
 * a resolvable exception.
 */
package com.jalderex.jobs.utils.location

import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException

sealed class LocationResult2 {

    data class Success(val location: Location) : LocationResult2()

    sealed class Failure : LocationResult2() {
        object Unavailable : Failure()
        data class ResolvableError(val exception: ResolvableApiException) : Failure()
    }
}
