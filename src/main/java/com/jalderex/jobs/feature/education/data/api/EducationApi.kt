/*
 * Retrofit endpoints that create, update and delete the current profile's education entries; each
 * one suspends and returns a NetworkResponse typed Unit, Unit.
 */
package com.jalderex.jobs.feature.education.data.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.profile.Education
import com.jalderex.jobs.feature.profile.EducationUpdate
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT

interface EducationApi {

    @POST("profiles/current/education/")
    suspend fun createEducation(
        @Body education: Education
    ): NetworkResponse<Unit, Unit>

    @PUT("profiles/current/education/")
    suspend fun updateEducation(
        @Body education: EducationUpdate
    ): NetworkResponse<Unit, Unit>

    @HTTP(method = "DELETE", path = "profiles/current/education/", hasBody = true)
    suspend fun deleteEducation(
        @Body ids: List<Int>
    ): NetworkResponse<Unit, Unit>
}
