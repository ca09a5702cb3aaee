/*
 * Calls back when a lazy list starts or stops scrolling by collecting isScrollInProgress in an
 * effect keyed to the list state.
 */
package com.jalderex.jobs.components.compose.extensions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

@Composable
fun LazyListState.ScrollListener(
    onScrollStart: () -> Unit = {},
    onScrollEnd: () -> Unit = {}
) {
    val lazyListState = this

    LaunchedEffect(lazyListState) {
        // distinctUntilChanged keeps one call per transition. drop(1) discards the value that is
        // current at launch, so a list already scrolling fires no onScrollStart.
        snapshotFlow { lazyListState.isScrollInProgress }
            .distinctUntilChanged()
            // The initial state is not a scroll change
            .drop(1)
            .collect { dragging -> if (dragging) onScrollStart() else onScrollEnd() }
    }
}
