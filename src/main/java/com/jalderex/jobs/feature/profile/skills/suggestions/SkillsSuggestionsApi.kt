/*
 * Declares the Retrofit GET call that asks for skill suggestions matching a term, which is placed
 * into the URL path, with results wrapped in a NetworkResponse.
 */
package com.jalderex.jobs.feature.profile.skills.suggestions

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.feature.profile.skills.suggestions.dto.SkillsSuggestionsResponseDTO
import retrofit2.http.GET
import retrofit2.http.Path

interface SkillsSuggestionsApi {
    @GET("skills/suggestions/{term}/anonymous/")
    suspend fun getSkillsSuggestions(
        @Path("term") term: String
    ): NetworkResponse<SkillsSuggestionsResponseDTO, Any>
}
