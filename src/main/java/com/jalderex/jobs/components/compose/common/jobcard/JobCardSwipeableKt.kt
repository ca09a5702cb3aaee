@file:OptIn(ExperimentalMaterialApi::class)

package com.jalderex.jobs.components.compose.common.jobcard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissDirection.EndToStart
import androidx.compose.material.DismissDirection.StartToEnd
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.DismissValue.DismissedToEnd
import androidx.compose.material.DismissValue.DismissedToStart
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalderex.jobs.components.compose.common.jobcard.model.JobCardUI
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.compose.theme.legacy.legacyPalette04
import com.jalderex.jobs.components.compose.theme.legacy.legacyPalette07

/**
 * A Swipeable Card which can be swiped either in a left or a right direction. The swiping
 * direction has a corresponding action.
 * @param modifier Modifier, which can be applied to configure the layout behaviour and its appearance.
 * @param job, to apply the data for.
 * @param onCardClicked Action to be performed when anywhere on the card is clicked.
 * @param onHeartIconClicked Action to be performed when save/heart icon is clicked on the job card.
 * @param onCardSwipedRight Action to be performed when swiped right.
 * @param onCardSwipedLeft Action to be performed when swiped left.
 * @param onJobCardShown Action to be performed when the job card appears on the screen.
 */
@Composable
fun JobCardSwipeable(
    modifier: Modifier = Modifier,
    job: JobCardUI,
    onCardClicked: (JobCardUI) -> Unit,
    onHeartIconClicked: (JobCardUI) -> Unit,
    onCardSwipedRight: (JobCardUI) -> Unit,
    onCardSwipedLeft: (JobCardUI) -> Unit,
    onJobCardShown: (jobId: Long) -> Unit
) {
    // A right swipe fires onCardSwipedRight once its settle animation ends. A left swipe first
    // plays the exit animation, then fires onCardSwipedLeft.
    val (visibleState, dismissState) = createStates(
        onSwipeRight = { onCardSwipedRight(job) },
        onSwipeLeft = { onCardSwipedLeft(job) }
    )

    // The set is always both directions. The keys only decide when a new set is built.
    val directions = remember(
        onCardSwipedRight,
        onCardSwipedLeft
    ) { setOf(StartToEnd, EndToStart) }

    // Keyed on Unit, so this fires once each time the card enters composition, not when job
    // changes.
    LaunchedEffect(Unit) {
        onJobCardShown(job.jobId)
    }

    // This fires once each time currentValue changes to a dismissed value.
    HapticFeedback(dismissState.currentValue)

    AnimatedVisibility(visibleState, exit = shrinkVertically() + fadeOut()) {
        // A swipe past 30% of the card width settles to a dismissed value, subject to
        // confirmStateChange.
        SwipeToDismiss(
            state = dismissState,
            directions = directions,
            dismissThresholds = { FractionalThreshold(0.3f) },
            background = {
                dismissState.dismissDirection?.let { direction ->
                    val swipeUI = when (direction) {
                        // Swiping toward the end reveals the start side, so it uses the
                        // right-swipe content.
                        StartToEnd -> job.swipeRightUI
                        EndToStart -> job.swipeLeftUI
                    }
                    SwipeBackground(
                        modifier,
                        dismissValue = dismissState.currentValue,
                        direction = direction,
                        swipeUI = swipeUI,
                    )
                }
            },
            dismissContent = {
                JobCard(
                    job = job,
                    modifier = modifier,
                    onClick = { onCardClicked(job) },
                    onSaveClick = onHeartIconClicked,
                )
            }
        )
    }
}

/**
 * Background to be shown, when the card is swiped either left or right.
 * @param modifier Modifier, which can be applied to configure the layout behaviour and its appearance.
 * @param dismissValue Current [DismissValue], which is either swiped to the start (left) or end (right).
 * @param direction The direction of swipe, which is either [StartToEnd] or [EndToStart].
 * @param swipeUI Swipe ui, for the content icon, text and the contentDescription.
 */
@Composable
fun SwipeBackground(
    modifier: Modifier = Modifier,
    dismissValue: DismissValue,
    direction: DismissDirection,
    swipeUI: JobCardUI.SwipeUI
) {
    val backgroundModifier = modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(12.dp))
        .background(getSwipeBackgroundColor(dismissValue = dismissValue))

    val contentColor = getSwipeContentColor(dismissValue = dismissValue, direction = direction)

    ConstraintLayout(modifier = backgroundModifier) {
        val (icon, text) = createRefs()

        Icon(
            painter = painterResource(id = swipeUI.iconRes),
            contentDescription = swipeUI.text,
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(text.top)

                    // The icon sits 51dp in from the edge the card moves away from, so it shows as
                    // soon as the swipe begins.
                    when (direction) {
                        StartToEnd -> start.linkTo(parent.start, 51.dp)
                        EndToStart -> end.linkTo(parent.end, 51.dp)
                    }
                }
                .size(28.dp),
            tint = contentColor
        )

        Text(
            modifier = Modifier
                .constrainAs(text) {
                    // Linking both the start and end to the icon centres the text under it.
                    start.linkTo(icon.start)
                    top.linkTo(icon.bottom)
                    end.linkTo(icon.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(top = 8.dp),
            color = contentColor,
            style = JobSeekerAppTheme.typographyLegacy.body1,
            text = swipeUI.text
        )

        // A packed chain keeps the icon and text together and centres the pair vertically.
        createVerticalChain(icon, text, chainStyle = ChainStyle.Packed)
    }
}

@Composable
fun HapticFeedback(dismissValue: DismissValue) {
    val hapticFeedback = LocalHapticFeedback.current
    LaunchedEffect(dismissValue) {
        if (
            dismissValue == DismissedToStart ||
            dismissValue == DismissedToEnd
        ) {
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        }
    }
}

@Composable
fun getSwipeContentColor(dismissValue: DismissValue, direction: DismissDirection): Color {
    // Before dismissal the content uses the success or error colour for the direction. After
    // dismissal it takes the palette colour that contrasts with the filled background.
    return when (dismissValue) {
        DismissValue.Default -> {

            when (direction) {
                StartToEnd -> JobSeekerAppTheme.colorsLegacy.success
                EndToStart -> JobSeekerAppTheme.colorsLegacy.error
            }
        }

        DismissedToStart,
        DismissedToEnd -> {
            legacyPalette07
        }
    }
}

@Composable
fun getSwipeBackgroundColor(dismissValue: DismissValue): Color {
    return when (dismissValue) {
        DismissedToStart -> legacyPalette04
        DismissedToEnd -> JobSeekerAppTheme.colorsLegacy.success
        // The background stays transparent until the swipe settles.
        DismissValue.Default -> Color.Transparent
    }
}

@Composable
fun createStates(
    onSwipeRight: () -> Unit = {},
    onSwipeLeft: () -> Unit = {},
): Pair<MutableTransitionState<Boolean>, DismissState> {

    var swipeState by remember {
        mutableStateOf(DismissValue.Default)
    }
    val visibleState = remember {
        MutableTransitionState(true)
    }

    // Every requested value is recorded, but only DismissedToStart is accepted. A right swipe past
    // the threshold therefore springs back to Default and never stays dismissed.
    val dismissState = rememberDismissState(confirmStateChange = {
        swipeState = it
        it == DismissedToStart
    })

    // This runs during composition once the swipe animation has stopped. Resetting swipeState to
    // Default means each recorded swipe triggers its action only once.
    if (!dismissState.isAnimationRunning && swipeState != DismissValue.Default) {
        when (swipeState) {
            DismissedToEnd -> onSwipeRight()
            // A left swipe fires no callback here. It starts the exit animation, and onSwipeLeft
            // waits until that animation finishes.
            DismissedToStart -> {
                visibleState.targetState = false
            }
            else -> Unit
        }
        swipeState = DismissValue.Default
    }

    // This is keyed on isIdle, so it runs again each time the visibility transition starts or
    // stops.
    LaunchedEffect(visibleState.isIdle) {
        if (visibleState.isIdle && !visibleState.currentState) {
            // isIdle and ! currentState means that the Exit animation has finished
            onSwipeLeft()
            // Making the card visible again and snapping the swipe back to Default lets the same
            // composable show a card after a left swipe.
            visibleState.targetState = true
            dismissState.snapTo(DismissValue.Default)
        }
    }

    return visibleState to dismissState
}
