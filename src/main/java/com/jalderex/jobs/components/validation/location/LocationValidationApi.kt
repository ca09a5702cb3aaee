/*
 * Declares one suspending GET that checks a location passed in the URL path, wrapping the body or
 * failure in NetworkResponse.
 */
package com.jalderex.jobs.components.validation.location

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface LocationValidationApi {

    @GET("locations/validation/{location}/anonymous/")
    suspend fun validateLocation(
        @Path("location") location: String
    ): NetworkResponse<LocationValidationResponse, Unit>
}
