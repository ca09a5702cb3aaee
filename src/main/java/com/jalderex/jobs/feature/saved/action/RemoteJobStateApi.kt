/*
 * Declares Retrofit suspend calls that use the DELETE method with a ChangeJobStateRequest body to
 * remove anonymous saved or hidden jobs.
 */
package com.jalderex.jobs.feature.saved.action

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.jobs.actions.data.api.UserActionResponse
import retrofit2.http.Body
import retrofit2.http.HTTP

public interface RemoteJobStateApi {
    @HTTP(method = "DELETE", path = "jobs/saved/anonymous/", hasBody = true)
    public suspend fun removeSavedJobs(
        @Body request: ChangeJobStateRequest,
    ): NetworkResponse<UserActionResponse, Unit>

    @HTTP(method = "DELETE", path = "jobs/hidden/anonymous/", hasBody = true)
    public suspend fun removeHiddenJobs(@Body request: ChangeJobStateRequest): Unit
}
