/*
 * Models a city lookup's outcome: Success carries the city, while the four errors sit under
 * LocationLookupError so callers can handle every failure in one branch.
 */
package com.jalderex.jobs.feature.jobs

import com.google.android.gms.common.api.ResolvableApiException

sealed class LocationLookupResult {
    sealed class LocationLookupError: LocationLookupResult() {
        object LocationDisabled: LocationLookupError()
        object NetworkError: LocationLookupError()
        object CityNotFound: LocationLookupError()

        data class ResolvableError(val exception: ResolvableApiException): LocationLookupError()
    }

    data class Success(val location: LocationWithType): LocationLookupResult()
}
