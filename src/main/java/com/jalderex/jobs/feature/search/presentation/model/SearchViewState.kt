package com.jalderex.jobs.feature.search.presentation.model

/**
 * What the suggested-actions section of the search home shows.
 */
sealed class SearchViewState {
    data object Idle : SearchViewState()

    sealed class SuggestedActionsUI : SearchViewState() {
        data class Actions(val actions: List<SuggestedAction>) : SuggestedActionsUI()

        data object Completed : SuggestedActionsUI()
    }
}
