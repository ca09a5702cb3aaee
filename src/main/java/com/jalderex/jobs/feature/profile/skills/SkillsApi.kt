package com.jalderex.jobs.feature.profile.skills

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.a
import retrofit2.http.p

interface SkillsApi {

    /**
     * Sends the whole skills list in one request.
     */
    @p("profiles/current/skills/")
    suspend fun updateSkills(
        @a skills: List<String>
    ): NetworkResponse<Any, Any>
}
