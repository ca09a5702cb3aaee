/*
 * Retrofit endpoint that fetches one job by id from the anonymous jobs path, sending an API
 * version 3.0 header.
 */
package com.jalderex.jobs.feature.jobs.data

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface JobDetailsApi {
    @Headers("x-api-version: 3.0")
    @GET("jobs/{id}/anonymous/")
    suspend fun getJobById(
        @Path("id") jobId: Long,
    ): NetworkResponse<GetJobByIdResponse, Unit>
}
