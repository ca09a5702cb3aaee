/*
 * Retrofit endpoint that sends the full list of skill names as the body of one PUT request.
 */
package com.jalderex.jobs.feature.profile.skills

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.PUT

interface SkillsApi {

    @PUT("profiles/current/skills/")
    suspend fun updateSkills(
        @Body skills: List<String>
    ): NetworkResponse<Any, Any>
}
