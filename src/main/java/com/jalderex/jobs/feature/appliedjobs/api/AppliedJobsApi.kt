/*
 * Declares a Retrofit call that posts an applied-jobs request and suspends until its response
 * arrives.
 */
package com.jalderex.jobs.feature.appliedjobs.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AppliedJobsApi {

    /**
     * Sent as API version 3.0.
     */
    @Headers("x-api-version: 3.0")
    @POST("jobs/applied/anonymous/")
    suspend fun getAppliedJobs(
        @Body request: AppliedJobsRequest
    ): NetworkResponse<JobsListResult, Unit>
}
