/*
 * Declares the Retrofit call that creates a profile. The profile is sent as a POST body with a
 * caller-supplied Authorization header. A successful reply carries no body, and failures are typed
 * as NetworkErrorResponse.
 */
package com.jalderex.jobs.feature.application.profile

import com.jalderex.jobs.components.network.retrofit.NetworkErrorResponse
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.profile.UserProfileForUpdate
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ProfileApi {

    @POST("profiles/")
    suspend fun createProfile(
        @Body userProfileForUpdate: UserProfileForUpdate,
        @Header("Authorization") token: String
    ): NetworkResponse<Unit, NetworkErrorResponse>
}
