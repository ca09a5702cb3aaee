/*
 * Models the outcome of a skill-suggestions fetch: either a list of skill names or a network or
 * unknown failure.
 */
package com.jalderex.jobs.feature.profile.skills.suggestions

sealed class SuggestionsResult {

    data class Success(
        val skills: List<String>
    ) : SuggestionsResult()

    sealed class Failure : SuggestionsResult() {
        object NetworkError: Failure()
        object UnknownError : Failure()
    }
}
