/*
 * Declares a Retrofit call fetching one page of hidden jobs, wrapped in NetworkResponse.
 */
package com.jalderex.jobs.feature.saved.hiddenTab

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.appliedjobs.api.JobsListResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface HiddenJobsApi {

    /**
     * A null cursor leaves that parameter out, so the server gets no cursor; by default 25 items
     * are requested, sorted oldest.
     */
    @GET("jobs/hidden/anonymous/")
    @Headers("x-api-version: 4.0")
    suspend fun getHiddenJobs(
        @Query("cursor") cursor: Int? = null,
        @Query("itemsPerPage") itemsPerPage: Int = 25,
        @Query("sortBy") sortBy: String = "oldest"
    ): NetworkResponse<JobsListResult, Unit>
}
