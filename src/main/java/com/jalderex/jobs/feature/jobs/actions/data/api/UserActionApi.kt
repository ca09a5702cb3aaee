/*
 * Declares one suspending POST that sends a batch of action requests and wraps the reply in
 * NetworkResponse.
 */
package com.jalderex.jobs.feature.jobs.actions.data.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface UserActionApi {
    @POST("jobs/user-action/anonymous/")
    suspend fun postUserActions(
        @Body userActions: List<UserActionRequest>
    ): NetworkResponse<UserActionResponse, Unit>
}
