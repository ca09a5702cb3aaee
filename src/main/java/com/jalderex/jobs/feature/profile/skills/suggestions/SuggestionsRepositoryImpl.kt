/*
 * Turns suggestion API responses into SuggestionsResult values and sets the minimum length of a
 * valid skill.
 */
package com.jalderex.jobs.feature.profile.skills.suggestions

import com.jalderex.jobs.components.network.retrofit.NetworkResponse

class SuggestionsRepositoryImpl(private val api: SkillsSuggestionsApi) : SkillSuggestionsSource {

    /**
     * NetworkError is matched before the general Failure branch because it is also a Failure;
     * every other failure becomes UnknownError.
     */
    override suspend fun fetchSuggestions(query: String): SuggestionsResult =
        when (val result = api.getSkillsSuggestions(query)) {
            is NetworkResponse.Failure.NetworkError -> SuggestionsResult.Failure.NetworkError
            is NetworkResponse.Failure -> SuggestionsResult.Failure.UnknownError
            is NetworkResponse.Success -> SuggestionsResult.Success(result.body.result)
        }

    override fun isValidSkill(inputtedText: String): Boolean {
        // "ab" is rejected and "abc" is accepted.
        return inputtedText.length >= 3
    }
}
