/*
 * Retrofit endpoint that posts a batch of new-jobs-count requests in a single call and returns the
 * counts in a typed NetworkResponse.
 */
package com.jalderex.jobs.feature.search.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.search.api.dto.NewJobsCountRequestDto
import com.jalderex.jobs.feature.search.api.dto.NewJobsCountResponseDto
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface NewJobsCountApi {

    /**
     * The version header is fixed on this call, so every request is sent as version 4.0.
     */
    @Headers("x-api-version: 4.0")
    @POST("jobs/search/new-jobs/count/anonymous/")
    suspend fun fetchNewJobsCount(
        @Body requests: List<NewJobsCountRequestDto>
    ): NetworkResponse<NewJobsCountResponseDto, Unit>
}
