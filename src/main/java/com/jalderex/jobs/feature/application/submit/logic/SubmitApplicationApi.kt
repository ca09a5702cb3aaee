/*
 * Retrofit interface that posts an application for a single job and returns the result wrapped in
 * a NetworkResponse.
 */
package com.jalderex.jobs.feature.application.submit.logic

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SubmitApplicationApi {
    /**
     * The jobId argument fills the path segment, so job 42 posts to jobs/42/applications/, with
     * the request as the body.
     */
    @POST("jobs/{jobId}/applications/")
    suspend fun submitApplication(
        @Path("jobId") jobId: Long,
        @Body request: SubmitApplicationRequest
    ): NetworkResponse<SubmitApplicationResponse, Unit>
}
