/*
 * Validates locations by starting one request per label at once inside a coroutine scope, then
 * awaiting them in input order. Each response maps to a ValidatedLocation with its name, or to a
 * pending or failed outcome.
 */
package com.jalderex.jobs.components.validation.location

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.components.validation.location.LocationValidationResult.LocationValidationOutcome
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class LocationValidationRepositoryImpl(
    private val locationValidationApi: LocationValidationApi
) : LocationValidator {

    override suspend fun validate(locations: List<LocationInput>): LocationValidationResult {
        return coroutineScope {
            val deferredNamesAndResponses =
                locations.map { it.name to async { locationValidationApi.validateLocation(it.label) } }
            deferredNamesAndResponses.map {
                it.first to it.second.await()
            }.map { namesAndResponses ->
                val name = namesAndResponses.first
                // NetworkError is matched before the general Failure branch, so it gives pending
                // rather than failed.
                when (val responseResult = namesAndResponses.second) {
                    is NetworkResponse.Failure.NetworkError -> LocationValidationOutcome.LocationValidationPending
                    is NetworkResponse.Failure -> LocationValidationOutcome.LocationValidationFailed
                    is NetworkResponse.Success -> ValidatedLocation(name, responseResult.body.result)
                }
            }.run {
                // The first outcome in list order wins, e.g. [success, network error, other
                // failure] gives pending; an empty input gives Success with an empty list.
                filterIsInstance<LocationValidationOutcome>().firstOrNull()
                    ?: LocationValidationResult.Success(filterIsInstance<ValidatedLocation>())
            }
        }
    }
}
