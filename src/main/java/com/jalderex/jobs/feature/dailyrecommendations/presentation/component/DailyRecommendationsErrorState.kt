/*
 * Draws the failure screen for daily recommendations. A full-size, horizontally centred column
 * stacks the shared recommendations icon, a title line and an explanatory body line, all centred.
 * There is no callback or button, so nothing on this screen reacts to input. The only input is the
 * optional modifier, which fillMaxSize extends.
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
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun DailyRecommendationsErrorState(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon starts 138dp down and uses the same 40dp side inset as both texts, so all three
        // children line up.
        DailyRecommendationsIcon(
            Modifier.padding(
                top = 138.dp,
                start = 40.dp,
                end = 40.dp
            )
        )

        // The title uses the general somethingWentWrongToast string in the title style, and the
        // body below gives the recommendations-specific detail.
        Text(
            modifier = Modifier.padding(
                top = 34.dp,
                start = 40.dp,
                end = 40.dp
            ),
            text = stringResource(id = R.string.somethingWentWrongToast),
            style = JobSeekerAppTheme.typography.title,
            color = JobSeekerAppTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )

        // The 12dp top gap keeps the body visually grouped with the title, well short of the 34dp
        // between the icon and the title.
        Text(
            modifier = Modifier.padding(
                top = 12.dp,
                start = 40.dp,
                end = 40.dp
            ),
            text = stringResource(id = R.string.dailyRecommendationsError),
            style = JobSeekerAppTheme.typography.body,
            color = JobSeekerAppTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
    }
}
