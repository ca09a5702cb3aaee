/*
 * Retrofit endpoint that fetches similar jobs for a job id, always sending a fixed API version
 * header.
 */
package com.jalderex.jobs.feature.jobdetails.similar.data

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface SimilarJobsApi {

    @Headers("x-api-version: 3.0")
    @GET("jobs/{jobId}/similar/anonymous/")
    suspend fun getSimilarJobs(@Path("jobId") jobId: Long): GetSimilarJobsResponse
}
