/*
 * Declares a suspending suggestion lookup by query and a synchronous check of typed text.
 */
package com.jalderex.jobs.feature.profile.skills.suggestions

interface SkillSuggestionsSource {
    suspend fun fetchSuggestions(query: String): SuggestionsResult

    fun isValidSkill(inputtedText: String): Boolean
}
