/*
 * Draws the daily recommendations page as a full-size surface whose body is chosen from the view
 * model state, with a header laid over it. The empty check runs before the error check, so a state
 * that is both empty and in error shows the empty body. Header visibility lives in remembered
 * state. The empty and error branches force it to true, and the filled list sets it through a
 * callback, so the header follows scrolling only while jobs are listed.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.jalderex.jobs.components.compose.common.jobcard.model.JobCardUI
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.dailyrecommendations.presentation.component.DailyRecommendationsEmptyState
import com.jalderex.jobs.feature.dailyrecommendations.presentation.component.DailyRecommendationsErrorState
import com.jalderex.jobs.feature.dailyrecommendations.presentation.component.DailyRecommendationsFilledState
import com.jalderex.jobs.feature.dailyrecommendations.presentation.component.DailyRecommendationsHeader
import com.jalderex.jobs.feature.dailyrecommendations.presentation.component.HeaderPadding

/**
 * Every callback defaults to a no-op, so a caller can pass just the state and wire only the events
 * it needs.
 */
@Composable
internal fun DailyRecommendationsScreen(
    state: DailyRecommendationsViewModel.State,
    modifier: Modifier = Modifier,
    onJobCardClick: (JobCardUI) -> Unit = {},
    onHeartIconClick: (JobCardUI) -> Unit = {},
    onHideJob: (JobCardUI) -> Unit = {},
    onSaveJob: (JobCardUI) -> Unit = {},
    onGoToSearch: () -> Unit = {},
    onRelevanceYes: () -> Unit = {},
    onRelevanceNo: () -> Unit = {},
    onListShown: () -> Unit = {},
    onJobShown: (Long) -> Unit = {},
    onScrollStopped: () -> Unit = {},
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = JobSeekerAppTheme.colors.background,
    ) {
        // Box children are drawn in order, so the header, placed last, sits on top of whichever
        // body is shown. Each body gets HeaderPadding at its top so it starts below the header.
        Box {
            val headerVisible = remember { mutableStateOf(true) }
            when {
                state.isEmpty -> {
                    // Reset here so the header comes back when the list gives way to this state
                    // after scrolling had hidden it.
                    headerVisible.value = true
                    DailyRecommendationsEmptyState(
                        modifier = Modifier.padding(top = HeaderPadding),
                        onGoToSearch = onGoToSearch
                    )
                }

                state.isError -> {
                    headerVisible.value = true
                    DailyRecommendationsErrorState(
                        modifier = Modifier.padding(top = HeaderPadding)
                    )
                }

                else -> {
                    // The visibility lambda is remembered, so the same instance is passed on each
                    // recomposition. It writes to headerVisible, which is also remembered, so its
                    // capture stays valid. onHideJob reaches the list as onJobDismissed.
                    DailyRecommendationsFilledState(
                        state = state,
                        contentTopPadding = HeaderPadding,
                        onJobShown = onJobShown,
                        onJobClicked = onJobCardClick,
                        onHeartIconClick = onHeartIconClick,
                        onSaveJob = onSaveJob,
                        onVisibilityChanged = remember { { visible: Boolean -> headerVisible.value = visible } },
                        onRelevanceYes = onRelevanceYes,
                        onRelevanceNo = onRelevanceNo,
                        onScrollStopped = onScrollStopped,
                        onJobDismissed = onHideJob,
                        onListShown = onListShown
                    )
                }
            }
            DailyRecommendationsHeader(
                modifier = Modifier.withSemanticsTag("tagDailyRecommendationsScreenTitle"),
                visible = headerVisible.value
            )
        }
    }
}
