/*
 * Declares the single Retrofit call for filter data: a POST of a JobSearchRequest with a fixed API
 * version header.
 */
package com.jalderex.jobs.feature.filters.data.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.filters.data.model.FiltersDataResponse
import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface FiltersApi {

    /**
     * The result type carries either the parsed response body or a failure with a Unit error body.
     */
    @Headers("x-api-version: 4.0")
    @POST("jobs/search/filter/anonymous/")
    public suspend fun fetchFilters(@Body request: JobSearchRequest): NetworkResponse<FiltersDataResponse, Unit>
}
