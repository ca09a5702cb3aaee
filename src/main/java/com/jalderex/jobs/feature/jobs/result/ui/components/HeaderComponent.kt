/*
 * Renders the job results header: a search field row plus filter controls whose layout depends on
 * HeaderState.isFiltersRailVisible. While the rail is hidden, a single all-filters button sits
 * beside the search field. Once the rail is visible, that button animates out and a full filter
 * rail appears below, receiving the whole state and every click callback. Clicks are forwarded
 * unchanged to the caller, so the component keeps no state of its own.
 */
package com.jalderex.jobs.feature.jobs.result.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.jobs.result.ui.list.HeaderState

@Composable
fun HeaderComponent(
    modifier: Modifier = Modifier,
    listUiState: HeaderState,
    onInlineSearchFieldClicked: () -> Unit = {},
    onAllFiltersClicked: () -> Unit = {},
    onJobTypeFiltersClicked: () -> Unit = {},
    onDistanceFiltersClicked: () -> Unit = {},
    onEarlyBirdFilterClicked: () -> Unit = {},
    onSalaryFiltersClicked: () -> Unit = {},
    onSectorFiltersClicked: () -> Unit = {},
    onDatePostedFiltersClicked: () -> Unit = {},
    onClearAllFiltersClicked: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .shadow(2.dp)
            .background(JobSeekerAppTheme.colors.surface)
            .withSemanticsTag("tagHeader")
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the search field all row width left after the button, so it widens
            // to the full row while the button is hidden.
            HeaderSearchComponent(
                modifier = Modifier
                    .padding(10.dp)
                    .weight(1f)
                    .withSemanticsTag("tagHeaderSearch"),
                text = listUiState.searchText,
                onClick = onInlineSearchFieldClicked
            )

            // Visibility is the inverse of the rail flag checked below, so for any state exactly
            // one of this button and the rail is shown, and the all-filters callback is reachable
            // from both.
            AnimatedVisibility(
                visible = !listUiState.isFiltersRailVisible,
                enter = enterTransition(),
                exit = exitTransition()
            ) {
                HeaderFilterButtonComponent(
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .withSemanticsTag("tagHeaderFiltersRailAllFilters"),
                    state = listUiState.allFilterState,
                    onClick = onAllFiltersClicked,
                )
            }
        }

        // No transitions are passed here, so the rail uses AnimatedVisibility's default enter and
        // exit animations rather than the helpers below.
        AnimatedVisibility(
            visible = listUiState.isFiltersRailVisible
        ) {
            HeaderFiltersRailComponent(
                modifier = Modifier.withSemanticsTag("tagHeaderFiltersRail"),
                paddingValues = PaddingValues(
                    start = 10.dp,
                    end = 10.dp,
                    bottom = 10.dp
                ),
                headerState = listUiState,
                onAllFilterClick = onAllFiltersClicked,
                onJobTypeFilterClick = onJobTypeFiltersClicked,
                onDistanceFilterClick = onDistanceFiltersClicked,
                onEarlyBirdFilterClick = onEarlyBirdFilterClicked,
                onSalaryFilterClick = onSalaryFiltersClicked,
                onSectorsFilterClick = onSectorFiltersClicked,
                onDatePostedFilterClick = onDatePostedFiltersClicked,
                onClearAllClick = onClearAllFiltersClicked
            )
        }
    }
}

/**
 * initialOffsetY returns the full height, so a 40px-tall button starts 40px below its place and
 * slides up while fading in and expanding from the bottom edge.
 */
fun enterTransition() = (fadeIn() + expandVertically(expandFrom = Alignment.Bottom))
    .plus(slideInVertically(initialOffsetY = { it }))

/**
 * Mirrors the enter animation: the button slides down by its full height, shrinks toward the
 * bottom and fades out.
 */
fun exitTransition() = (fadeOut() + shrinkVertically(shrinkTowards = Alignment.Bottom))
    .plus(slideOutVertically(targetOffsetY = { it }))
