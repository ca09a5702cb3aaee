/*
 * Draws one gray caption-styled text holding the dotSign string resource, used by JobStatuses as
 * the mark between status labels; the caller's modifier sets its spacing.
 */
package com.jalderex.jobs.components.compose.common.jobstatus

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun DotSeparator(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.dotSign),
        modifier = modifier,
        color = JobSeekerAppTheme.colorsLegacy.gray,
        style = JobSeekerAppTheme.typographyLegacy.caption,
    )
}
