/*
 * Retrofit endpoints that save and remove anonymous job search criteria; each call suspends and
 * sends its own x-api-version header with the request.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.PUT

interface AlertsApi {
    @Headers("x-api-version: 4.0")
    @PUT("jobs/search-criteria/anonymous/")
    suspend fun updateSearchCriteria(
        @Body updateSearchCriteriaDTO: UpdateSearchCriteriaDTO,
    ): NetworkResponse<UpdateSearchCriteriaResponse, Unit>

    @Headers("x-api-version: 2.0")
    @HTTP(method = "DELETE", path = "jobs/search-criteria/anonymous/", hasBody = true)
    suspend fun deleteSearchCriteria(
        @Body body: DeleteSearchCriteriaRequest,
    ): NetworkResponse<Unit, Unit>
}
