/*
 * Models a location settings check: satisfied, unavailable, or failed with a
 * ResolvableApiException the caller can resolve.
 */
package com.jalderex.jobs.utils.location

import com.google.android.gms.common.api.ResolvableApiException

sealed class LocationSettingsResult {

    object Satisfied : LocationSettingsResult()

    sealed class Failure : LocationSettingsResult() {
        object Unavailable : Failure()
        data class ResolvableError(val exception: ResolvableApiException) : Failure()
    }
}
