/*
 * Draws the screen shown when there are no daily recommendations. A full-size column, centred
 * horizontally, stacks the recommendations icon, a centred message and a small primary button
 * leading to search. The button is the only interactive part, and it just forwards its clicks to
 * onGoToSearch.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.primary.ButtonPrimarySmall
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

/**
 * The onGoToSearch default does nothing, so the button is inert unless the caller passes a
 * handler.
 */
@Composable
fun DailyRecommendationsEmptyState(
    modifier: Modifier = Modifier,
    onGoToSearch: () -> Unit = {}
) {
    // fillMaxSize is appended after the caller's modifier, so the column fills the space even when
    // the caller passes only padding or a tag.
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DailyRecommendationsIcon(
            Modifier.padding(
                top = 82.dp
            )
        )

        // The 36dp side padding keeps centred text clear of the edges when it wraps. The text has
        // no bottom padding, so the button's 54dp top padding alone sets the gap below it.
        Text(
            modifier = Modifier.padding(
                top = 36.dp,
                start = 36.dp,
                end = 36.dp
            ),
            text = stringResource(id = R.string.dailyRecommendationsEmpty),
            style = JobSeekerAppTheme.typography.subtitle,
            color = JobSeekerAppTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )

        // The arguments are positional: the label, then the modifier with padding and a semantics
        // tag, then onGoToSearch passed through unchanged.
        ButtonPrimarySmall(
            stringResource(R.string.goToSearch),
            Modifier.padding(
                top = 54.dp
            ).withSemanticsTag("tagGoToSearchButton"),
            onGoToSearch
        )
    }
}
