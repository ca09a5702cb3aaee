/*
 * Turns the device's current position into a city. It asks the location provider for a fix, sends
 * that fix's latitude and longitude to the search API, and wraps the outcome as a
 * LocationLookupResult. Each failure returns early as its own error case, so only a fix followed
 * by a successful response with a non-null city reaches Success.
 */
package com.jalderex.jobs.feature.jobs

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.feature.search.api.SearchApi
import com.jalderex.jobs.feature.search.api.dto.CityByGPSLocationRequestDTO
import com.jalderex.jobs.utils.location.LocationProvider
import com.jalderex.jobs.utils.location.LocationResult2

class CurrentCityResolver(
    private val locationProvider: LocationProvider,
    private val suggestionsApi: SearchApi
): JobsRefresher {

    override suspend fun resolveCurrentCity(): LocationLookupResult {
        val locationResult = locationProvider.getCurrentLocation()
        // Both failure branches leave the method, so the API is called only once a location is in
        // hand.
        val location = when (locationResult) {
            LocationResult2.Failure.Unavailable -> return LocationLookupResult.LocationLookupError.LocationDisabled
            is LocationResult2.Failure.ResolvableError -> return LocationLookupResult.LocationLookupError.ResolvableError(locationResult.exception)
            is LocationResult2.Success -> locationResult.location
        }

        val response =
            suggestionsApi.fetchCityByGpsLocation(
                CityByGPSLocationRequestDTO(latitude = location.latitude, longitude = location.longitude)
            )

        val type = if (response is NetworkResponse.Success) {
            // A successful response whose body has no result still counts as CityNotFound.
            val city = response.body.result
                ?: return LocationLookupResult.LocationLookupError.CityNotFound

            // The resolved city is always tagged OTHER here.
            LocationWithType(city, JobLocationType.OTHER)
        } else if (response is NetworkResponse.Failure.NetworkError) {
            return LocationLookupResult.LocationLookupError.NetworkError
        } else {
            // Any other failed response is treated the same as a missing city.
            return LocationLookupResult.LocationLookupError.CityNotFound
        }

        return LocationLookupResult.Success(type)
    }

}
