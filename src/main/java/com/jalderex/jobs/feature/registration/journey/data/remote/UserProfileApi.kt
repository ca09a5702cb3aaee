/*
 * Retrofit endpoints that send a registration profile as a JSON body and post an empty request for
 * a draft profile.
 */
package com.jalderex.jobs.feature.registration.journey.data.remote

import com.jalderex.jobs.components.network.retrofit.NetworkErrorResponse
import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserProfileApi {

    /**
     * Only this call declares the version 2.0 header.
     */
    @POST("profiles/")
    @Headers("x-api-version: 2.0")
    suspend fun postProfile(
        @Body profile: UserProfileToRegisterDto,
    ): NetworkResponse<Unit, NetworkErrorResponse>

    @POST("profiles/draft/")
    suspend fun postDraftProfile(): NetworkResponse<Any, Unit>
}
