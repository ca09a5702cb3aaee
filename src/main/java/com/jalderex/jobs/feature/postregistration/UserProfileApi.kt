/*
 * Declares the Retrofit call that posts a UserProfileRequest to profiles/ with the given
 * Authorization header, returning a NetworkResponse typed with Unit for both parameters.
 */
package com.jalderex.jobs.feature.postregistration

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface UserProfileApi {

    @POST("profiles/")
    suspend fun createUserProfile(
        @Body request: UserProfileRequest,
        @Header("Authorization") authToken: String
    ): NetworkResponse<Unit, Unit>

}
