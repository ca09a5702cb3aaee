/*
 * Retrofit suspend endpoints for the current user's profile: fetch it, replace it by PUT to one
 * path (plain or with a version 3.0 header), and sign in. Each call returns a NetworkResponse
 * whose second type argument is the error body type.
 */
package com.jalderex.jobs.feature.profile.api

import com.jalderex.jobs.components.network.retrofit.NetworkErrorResponse
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.profile.UserProfileForUpdate
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface ProfileApi {

    @GET("profiles/current/")
    suspend fun getCurrentProfile(): NetworkResponse<UserProfileResponse, Unit>

    @PUT("profiles/")
    suspend fun updateProfile(
        @Body profile: UserProfileForUpdate
    ): NetworkResponse<Unit, NetworkErrorResponse>

    /**
     * Same path and body as updateProfile; only the x-api-version header differs.
     */
    @Headers("x-api-version: 3.0")
    @PUT("profiles/")
    suspend fun updateProfileWithVersion3(
        @Body profile: UserProfileForUpdate
    ): NetworkResponse<Unit, NetworkErrorResponse>

    @POST("profiles/signin/")
    suspend fun signIn(): NetworkResponse<UserProfileResponse, Any>
}
