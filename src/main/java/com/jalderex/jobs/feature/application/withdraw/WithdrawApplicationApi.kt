/*
 * Retrofit declaration of the withdrawal call: a POST with no body, with the job id filling the
 * path, and Unit for both response bodies.
 */
package com.jalderex.jobs.feature.application.withdraw

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Path
import retrofit2.http.POST

interface WithdrawApplicationApi {
    @POST("jobs/{jobId}/applications/withdrawal/")
    suspend fun withdrawApplication(
        @Path("jobId") jobId: Long
    ): NetworkResponse<Unit, Unit>
}
