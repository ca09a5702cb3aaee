/*
 * Retrofit reads of anonymous search criteria: one record by numeric id, which is inserted into
 * the path, or all records at once; both calls send x-api-version 4.0.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface JobAlertsApi {
    @Headers("x-api-version: 4.0")
    @GET("jobs/search-criteria/{id}/anonymous/")
    suspend fun getSearchCriteria(
        @Path("id") id: Long,
    ): NetworkResponse<SearchCriteriaResponse, Unit>

    @Headers("x-api-version: 4.0")
    @GET("jobs/search-criteria/anonymous/")
    suspend fun getAnonymousSearchCriteria(): NetworkResponse<GetAllSearchCriteriaResponse, Any>
}
