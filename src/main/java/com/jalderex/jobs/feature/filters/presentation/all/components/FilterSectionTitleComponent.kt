/*
 * Draws a filter section heading: the title in the legacy h2 style, optionally followed by a small
 * rounded "new" badge on the same row. The badge's look comes from the order of its modifiers, so
 * reordering them changes its spacing and shape.
 */
package com.jalderex.jobs.feature.filters.presentation.all.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun FilterSectionTitleComponent(
    title: String,
    showAsNew: Boolean = false
) {
    // Centring vertically keeps the shorter badge level with the middle of the taller h2 title.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
    ) {
        Text(
            text = title,
            style = JobSeekerAppTheme.typographyLegacy.h2,
            color = JobSeekerAppTheme.colorsLegacy.textPrimaryColor
        )
        // showAsNew defaults to false, so callers that pass only a title get a plain heading with
        // no badge.
        if (showAsNew) {
            // The first padding sits outside the background and spaces the badge 8dp from the
            // title. The second padding sits inside the rounded background and insets the text by
            // 8dp horizontally and 4dp vertically.
            Text(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .background(
                        color = JobSeekerAppTheme.colorsLegacy.newFlagBackgroundColor,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .padding(
                        start = 8.dp,
                        top = 4.dp,
                        end = 8.dp,
                        bottom = 4.dp
                    ),
                text = stringResource(R.string.jobStatusNew),
                color = JobSeekerAppTheme.colorsLegacy.newFlagTextColor,
                style = JobSeekerAppTheme.typographyLegacy.emphasized
            )
        }
    }
}
