/*
 * Retrofit PUT of a LookingForDto to the current profile's job-preference path, answering with a
 * NetworkResponse typed Any on both sides.
 */
package com.jalderex.jobs.feature.lookingfor.data.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.lookingfor.data.model.LookingForDto
import retrofit2.http.Body
import retrofit2.http.PUT

internal interface LookingForApi {

    @PUT("profiles/current/job-preference/")
    suspend fun saveLookingFor(@Body lookingFor: LookingForDto): NetworkResponse<Any, Any>
}
