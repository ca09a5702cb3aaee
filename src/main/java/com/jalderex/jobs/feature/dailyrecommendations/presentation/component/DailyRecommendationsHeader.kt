/*
 * Shows a full-width header bar with a centred one-line title that slides down from above the
 * bar's slot when visible becomes true and slides back up when it becomes false. The caller's
 * modifier goes on the inner Box, not on the animation wrapper, so the whole bar shows or hides as
 * one piece. The colours and the text style come from JobSeekerAppTheme.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

/**
 * Sets the bar's height, so the header always takes exactly this much vertical space while it is
 * shown.
 */
internal val HeaderPadding = 56.dp

@Composable
internal fun DailyRecommendationsHeader(
    modifier: Modifier = Modifier,
    visible: Boolean,
) {
    // Entering takes 225 ms and leaving takes 175 ms, so the bar hides a little faster than it
    // appears.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            initialOffsetY = { -(it) },
            animationSpec = tween(
                durationMillis = 225,
                easing = FastOutSlowInEasing,
            ),
        ),
        exit = slideOutVertically(
            targetOffsetY = { -(it) },
            animationSpec = tween(
                durationMillis = 175,
                easing = FastOutSlowInEasing,
            ),
        ),
    ) {
        // The 6 dp elevation draws a shadow under the bar.
        Surface(
            elevation = 6.dp,
        ) {
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .height(HeaderPadding)
                    .background(color = JobSeekerAppTheme.colors.headerBackground),
            ) {
                // One line with an ellipsis cuts off a long title instead of letting it overflow
                // the fixed height.
                Text(
                    text = stringResource(id = R.string.dailyRecommendationsHeader),
                    modifier = Modifier.align(Alignment.Center),
                    color = JobSeekerAppTheme.colors.headerText,
                    style = JobSeekerAppTheme.typography.header,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
