/*
 * Draws a horizontally scrolling rail of header filter buttons for the job results screen. Each
 * filter button takes its look from a field of the caller's HeaderState and reports taps through
 * its own callback, so the rail holds no state and changes nothing itself. The caller handles a
 * tap and passes back a new HeaderState to redraw the rail. The items appear in the fixed order
 * they are declared, with the clear-all button last.
 */
package com.jalderex.jobs.feature.jobs.result.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.feature.jobs.result.ui.list.HeaderState

/**
 * The modifier parameter is applied only to the LazyRow. Each button builds its own Modifier, so
 * caller modifiers never reach the individual buttons.
 */
@Composable
fun HeaderFiltersRailComponent(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues,
    headerState: HeaderState,
    onAllFilterClick: () -> Unit,
    onJobTypeFilterClick: () -> Unit,
    onDistanceFilterClick: () -> Unit,
    onEarlyBirdFilterClick: () -> Unit,
    onSalaryFilterClick: () -> Unit,
    onSectorsFilterClick: () -> Unit,
    onDatePostedFilterClick: () -> Unit,
    onClearAllClick: () -> Unit,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = paddingValues,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Giving each button its own item lets the row compose only the buttons that are scrolled
        // into view.
        item {
            HeaderFilterButtonComponent(
                modifier = Modifier.withSemanticsTag("tagHeaderFiltersRailAllFilters"),
                state = headerState.allFilterState,
                onClick = onAllFilterClick,
            )
        }

        item {
            HeaderFilterButtonComponent(
                modifier = Modifier.withSemanticsTag("tagHeaderFiltersRailJobType"),
                state = headerState.jobTypeFilterState,
                onClick = onJobTypeFilterClick,
            )
        }

        item {
            HeaderFilterButtonComponent(
                modifier = Modifier.withSemanticsTag("tagHeaderFiltersRailDistance"),
                state = headerState.distanceFilterState,
                onClick = onDistanceFilterClick,
            )
        }

        item {
            HeaderFilterButtonComponent(
                modifier = Modifier.withSemanticsTag("tagHeaderFiltersRailEarlyBird"),
                state = headerState.earlyBirdFilterState,
                onClick = onEarlyBirdFilterClick,
            )
        }

        item {
            HeaderFilterButtonComponent(
                modifier = Modifier.withSemanticsTag("tagHeaderFiltersRailSalary"),
                state = headerState.salaryFilterState,
                onClick = onSalaryFilterClick,
            )
        }

        item {
            HeaderFilterButtonComponent(
                modifier = Modifier.withSemanticsTag("tagHeaderFiltersRailSectors"),
                state = headerState.sectorsFilterState,
                onClick = onSectorsFilterClick,
            )
        }

        item {
            HeaderFilterButtonComponent(
                modifier = Modifier.withSemanticsTag("tagHeaderFiltersRailDatePosted"),
                state = headerState.datePostedFilterState,
                onClick = onDatePostedFilterClick,
            )
        }

        // The clear button takes no state from HeaderState, so it is always shown, whatever the
        // filter states are.
        item {
            HeaderClearButtonComponent(
                modifier = Modifier.withSemanticsTag("tagHeaderFiltersRailClearAll"),
                onClick = onClearAllClick,
            )
        }
    }
}
