/*
 * Retrofit endpoint that posts a batch of viewed job ids and reads no response body.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview

import retrofit2.http.Body
import retrofit2.http.POST

interface LogJobViewApi {
    @POST("jobs/views/anonymous/")
    suspend fun logJobView(
        @Body request: LogJobViewRequest,
    )
}
