/*
 * Retrofit endpoint that POSTs a JobSearchRequest body to the anonymous search path with an API
 * version 4.0 header.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.jobs.data.json.JobSearchRequest
import com.jalderex.jobs.feature.jobs.data.json.JobSearchResult
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface JobSearchApi {
    @Headers("x-api-version: 4.0")
    @POST("jobs/search/anonymous/")
    suspend fun searchJobs(
        @Body request: JobSearchRequest,
    ): NetworkResponse<JobSearchResult, Unit>
}
