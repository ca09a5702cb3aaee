package com.jalderex.jobs.feature.saved

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.appliedjobs.api.JobsListResult
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface SavedJobsApi {
    /**
     * Picks API version 4.0. By default it sends itemsPerPage 25 and sorts oldest first; a null
     * cursor leaves the query parameter out.
     */
    @Headers("x-api-version: 4.0")
    @GET("jobs/saved/anonymous/")
    suspend fun getSavedJobs(@Query("cursor") cursor: Int? = null,
                             @Query("itemsPerPage") itemsPerPage: Int = 25,
                             @Query("sortBy") sortBy: String = "oldest"
    ): NetworkResponse<JobsListResult, Unit>
}
