/*
 * Renders the suggested-actions area of search from a SearchViewState. The public entry draws
 * nothing while Idle and otherwise hands off to a private section, which puts a padded title above
 * either the action list or a completed message. Clicks pass back unchanged through onAction.
 */
package com.jalderex.jobs.feature.search.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.search.presentation.model.SearchViewState
import com.jalderex.jobs.feature.search.presentation.model.SuggestedAction

@Composable
fun SuggestedActionsSection(
    modifier: Modifier = Modifier,
    suggestedActionsSectionUI: SearchViewState,
    onAction: (SuggestedAction) -> Unit = {}
) {
    when (suggestedActionsSectionUI) {
        // Idle renders nothing, so the area takes no space and the caller's modifier is unused.
        SearchViewState.Idle -> {}
        is SearchViewState.SuggestedActionsUI -> {
            Section(
                modifier = modifier,
                ui = suggestedActionsSectionUI,
                onAction = onAction
            )
        }
    }
}

@Composable
private fun Section(
    modifier: Modifier = Modifier,
    ui: SearchViewState.SuggestedActionsUI,
    onAction: (SuggestedAction) -> Unit = {}
) {
    Column(modifier = modifier) {
        // The title shows in both states with fixed padding; the caller's modifier goes to the
        // Column instead.
        SearchSectionTitle(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    bottom = 12.dp
                ),
            title = stringResource(R.string.suggestedActions)
        )

        when (ui) {
            is SearchViewState.SuggestedActionsUI.Actions -> {
                SuggestedActions(
                    suggestedActions = ui.actions,
                    onActionClick = onAction
                )
            }

            is SearchViewState.SuggestedActionsUI.Completed -> {
                // Completed gets only horizontal padding and no click callback.
                SuggestedActionsCompleted(
                    modifier = Modifier.padding(
                        horizontal = 20.dp
                    )
                )
            }
        }
    }
}
