/*
 * Renders the daily recommendations list: a header row, then either ten blank placeholders while
 * loading or one swipeable card per job, followed by an optional relevance question. Next to the
 * list, it passes onScrollStopped to ScrollListener and calls onListShown once. It also turns the
 * list's approximate scroll position into a visibility flag through ScrollDirectionTracker and
 * reports the flag only when it changes. The singleton no-op objects are default callbacks, so
 * callers pass only the handlers they need. JobCardKeyFunction keys each card by its job id.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.common.jobcard.JobCardSwipeable
import com.jalderex.jobs.components.compose.common.jobcard.model.JobCardUI
import com.jalderex.jobs.components.compose.extensions.ScrollListener
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.dailyrecommendations.presentation.DailyRecommendationsViewModel
import com.jalderex.jobs.feature.dailyrecommendations.presentation.DailyRecommendationsViewModel.RelevanceQuestionState
import com.jalderex.jobs.feature.dailyrecommendations.presentation.ScrollDirectionTracker
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * contentTopPadding is used in two places: as the list's top content padding, and in pixels as an
 * input to ScrollDirectionTracker.
 */
@Composable
internal fun DailyRecommendationsFilledState(
    state: DailyRecommendationsViewModel.State,
    contentTopPadding: Dp = 0.dp,
    onJobShown: (Long) -> Unit = NoOpLongConsumer,
    onSaveJob: (JobCardUI) -> Unit = NoOpJobCardConsumer,
    onHeartIconClick: (JobCardUI) -> Unit = NoOpJobCardConsumer2,
    onJobDismissed: (JobCardUI) -> Unit = NoOpJobCardConsumer3,
    onVisibilityChanged: (visible: Boolean) -> Unit = NoOpBooleanConsumer,
    onRelevanceYes: () -> Unit = NoOpAction2,
    onRelevanceNo: () -> Unit = NoOpAction3,
    onListShown: () -> Unit = NoOpAction4,
    onJobClicked: (JobCardUI) -> Unit = NoOpJobCardConsumer4,
    onScrollStopped: () -> Unit = NoOpAction,
) {
    // A single remembered state is shared by the LazyColumn, ScrollListener and the
    // scroll-tracking effect below, so all three observe the same scroll position.
    val scrollState = rememberLazyListState()

    LazyColumn(
        state = scrollState,
        contentPadding = PaddingValues(
            top = contentTopPadding,
            bottom = 5.dp,
        ),
        modifier = Modifier
            .fillMaxSize()
            .withSemanticsTag("tagRecommendationsList"),
    ) {
        // The header is always list item 0, even while loading, so the first job card is at list
        // index 1.
        item {
            JobListHeader()
        }

        // While loading, no job cards and no relevance question are added, even if jobsUI already
        // has entries.
        if (state.isLoading) {
            addEmptyStateItems(this)
        } else {
            addJobCardItems(
                lazyListScope = this,
                jobs = state.jobsUI,
                onJobShown = onJobShown,
                onJobSaved = onSaveJob,
                onHeartIconClicked = onHeartIconClick,
                onJobDismissed = onJobDismissed,
                onJobClicked = onJobClicked,
            )

            // The question is added after the last card, and only when the question state is
            // anything other than Empty.
            if (state.jobRelevanceQuestion != RelevanceQuestionState.Empty) {
                item {
                    DailyRecommendationsQuestion(
                        jobRelevanceQuestionState = state.jobRelevanceQuestion,
                        onYesClick = onRelevanceYes,
                        onNoClick = onRelevanceNo,
                    )
                }
            }
        }
    }

    scrollState.ScrollListener(
        onScrollEnd = onScrollStopped,
    )

    // Pixel values used to decide whether the view hidden on scroll should be shown
    val (scrollThreshold, topPaddingPx) = with(LocalDensity.current) {
        // Both values are converted under the current density. For example, at density 2, a
        // contentTopPadding of 56.dp becomes 112 px.
        dimensionResource(id = R.dimen.hideViewOnScrollAnimationThreshold).roundToPx() to contentTopPadding.roundToPx()
    }
    // The remember call is keyed on both pixel values. The same tracker instance is reused across
    // recompositions until the threshold or the top padding changes.
    val scrollDirectionTracker = remember(scrollThreshold, topPaddingPx) {
        ScrollDirectionTracker(topPaddingPx, scrollThreshold)
    }

    // Keyed on Unit, so onListShown runs once when this composable enters the composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        onListShown()
    }

    // The effect is keyed on the remembered scrollState, so it keeps collecting for as long as
    // this composable stays in the composition.
    LaunchedEffect(scrollState) {
        // The snapshot flow re-emits whenever the index, the offset or the first visible item's
        // size changes. When no items are visible, the size falls back to 0. The pixel position
        // assumes every earlier item has the first visible item's size. For example, index 3, size
        // 400 and offset 120 give 3*400+120 = 1320 px. Because of distinctUntilChanged,
        // onVisibilityChanged runs only when the tracker's result flips.
        snapshotFlow {
            Triple(
                scrollState.firstVisibleItemIndex,
                scrollState.firstVisibleItemScrollOffset,
                scrollState.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0,
            )
        }
            .map { (firstVisibleIndex, firstVisibleOffset, itemSize) ->
                // Approximate scroll position in pixels
                scrollDirectionTracker.onScrolled(firstVisibleIndex * itemSize + firstVisibleOffset)
            }
            .distinctUntilChanged()
            .collect { onVisibilityChanged(it) }
    }
}

/**
 * Draws a fixed 29x25 dp icon followed by the subheader text. The icon has a null
 * contentDescription, so accessibility services skip it.
 */
@Composable
internal fun JobListHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .withSemanticsTag("tagRecommendationsListHeader"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_for_you_filled),
            contentDescription = null,
            modifier = Modifier
                .width(29.dp)
                .height(25.dp),
        )

        Text(
            text = stringResource(id = R.string.dailyRecommendationsSubHeader),
            modifier = Modifier.padding(horizontal = 7.dp),
            style = JobSeekerAppTheme.typography.headline2,
            color = JobSeekerAppTheme.colors.dark0,
        )
    }
}

/**
 * Gives 10 dp side padding to every card. The first card gets no top padding; every later card
 * gets 5 dp top plus the previous card's 5 dp bottom, which makes a 10 dp gap. For example, index
 * 0 gives a top of 0.dp and index 2 gives a top of 5.dp.
 */
internal fun itemPadding(index: Int): PaddingValues {
    val topPadding = if (index == 0) 0.dp else 5.dp
    return PaddingValues(
        start = 10.dp,
        top = topPadding,
        end = 10.dp,
        bottom = 5.dp,
    )
}

/**
 * Adds ten 10 dp spacers so the loading list has some height below the header without drawing any
 * content.
 */
private fun addEmptyStateItems(lazyListScope: LazyListScope) {
    lazyListScope.items(10) {
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * The index passed to itemPadding is the job's position within jobs, not its position in the list.
 * So the first job gets no top padding, even though the header sits above it.
 */
private fun addJobCardItems(
    lazyListScope: LazyListScope,
    jobs: List<JobCardUI>,
    onJobShown: (Long) -> Unit,
    onJobSaved: (JobCardUI) -> Unit,
    onHeartIconClicked: (JobCardUI) -> Unit,
    onJobDismissed: (JobCardUI) -> Unit,
    onJobClicked: (JobCardUI) -> Unit,
) {
    // Keying by jobId keeps each card's composition state tied to its job when the list changes.
    // LazyColumn requires unique keys, so a jobId must not appear twice. A null contentType puts
    // every card in the same type for reuse.
    lazyListScope.itemsIndexed(
        items = jobs,
        key = JobCardKeyFunction,
        contentType = { _, _ -> null },
    ) { index, job ->
        JobCardSwipeable(
            modifier = Modifier
                .padding(itemPadding(index)),
            job = job,
            onJobCardShown = onJobShown,
            onCardSwipedRight = onJobSaved,
            onCardSwipedLeft = onJobDismissed,
            onHeartIconClicked = onHeartIconClicked,
            onCardClicked = onJobClicked,
        )
    }
}

/**
 * Each no-op default is a singleton object, so every composition receives the same default
 * instance instead of a new lambda.
 */
private data object NoOpLongConsumer : (Long) -> Unit {
    override fun invoke(p1: Long) = Unit
}

private data object NoOpJobCardConsumer4 : (JobCardUI) -> Unit {
    override fun invoke(p1: JobCardUI) = Unit
}

private data object NoOpJobCardConsumer : (JobCardUI) -> Unit {
    override fun invoke(p1: JobCardUI) = Unit
}

private data object NoOpJobCardConsumer2 : (JobCardUI) -> Unit {
    override fun invoke(p1: JobCardUI) = Unit
}

private data object NoOpJobCardConsumer3 : (JobCardUI) -> Unit {
    override fun invoke(p1: JobCardUI) = Unit
}

private data object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}

private data object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}

private data object NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}

private data object NoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}

private data object NoOpAction4 : () -> Unit {
    override fun invoke() = Unit
}

/**
 * The key function ignores the index and returns only the job's id. Reordering jobs therefore
 * moves their items instead of recreating them.
 */
private data object JobCardKeyFunction : (Int, JobCardUI) -> Any {
    override fun invoke(
        index: Int,
        item: JobCardUI,
    ): Any = item.jobId
}
