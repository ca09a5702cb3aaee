/*
 * Retrofit interface for search helpers: it resolves a city from GPS coordinates and suggests
 * locations or job titles for a typed term. Each call suspends and returns a typed
 * NetworkResponse.
 */
package com.jalderex.jobs.feature.search.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.search.api.dto.CityByGPSLocationRequestDTO
import com.jalderex.jobs.feature.search.api.dto.CityByGPSLocationResponseDTO
import com.jalderex.jobs.feature.search.api.dto.JobSuggestionsResponseDTO
import com.jalderex.jobs.feature.search.api.dto.LocationSearchResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface SearchApi {
    /**
     * The coordinates are sent as a JSON body rather than in the URL.
     */
    @POST("locations/geolocation/anonymous/")
    suspend fun fetchCityByGpsLocation(
        @Body request: CityByGPSLocationRequestDTO
    ): NetworkResponse<CityByGPSLocationResponseDTO, Unit>

    /**
     * Only this call sends a version header. The term goes into the URL path, so Retrofit
     * URL-encodes it.
     */
    @GET("locations/suggestions/{term}/anonymous/")
    @Headers("x-api-version: 2.0")
    suspend fun fetchLocationSuggestions(
        @Path("term") term: String
    ): NetworkResponse<LocationSearchResult, Unit>

    /**
     * An empty term would leave an empty path segment in the URL.
     */
    @GET("jobs/titles/suggestions/{term}/anonymous/")
    suspend fun fetchJobTitleSuggestions(
        @Path("term") term: String
    ): NetworkResponse<JobSuggestionsResponseDTO, Unit>
}
