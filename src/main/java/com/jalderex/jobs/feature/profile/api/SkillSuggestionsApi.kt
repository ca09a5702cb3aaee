/*
 * Fetches suggested skills for the current profile with a parameterless GET, decoding a successful
 * body as SkillsRelatedDto.
 */
package com.jalderex.jobs.feature.profile.api

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import retrofit2.http.GET

interface SkillSuggestionsApi {
    @GET("profiles/current/skills/suggestions/")
    suspend fun fetchSuggestedSkills(

    ): NetworkResponse<SkillsRelatedDto, Unit>

}
