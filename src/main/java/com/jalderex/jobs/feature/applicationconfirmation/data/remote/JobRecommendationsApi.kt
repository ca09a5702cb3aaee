/*
 * Declares a Retrofit call that fetches jobs similar to a given job id.
 */
package com.jalderex.jobs.feature.applicationconfirmation.data.remote

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface JobRecommendationsApi {
    /**
     * Every call sends this API version header.
     */
    @Headers("x-api-version: 3.0")
    @GET("jobs/{jobId}/recommendations/similarJobs/")
    suspend fun fetchSimilarJobs(@Path("jobId") jobId: Long): NetworkResponse<JobRecommendationsDTO, Unit>
}
