/*
 * Shows a list of job statuses as caption text that wraps across lines. JobStatuses walks the list
 * inside a FlowRow and puts a padded DotSeparator before every item but the first, and Status maps
 * each item's color enum onto a legacy theme color.
 */
package com.jalderex.jobs.components.compose.common.jobstatus

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.common.jobstatus.model.JobStatus
import com.jalderex.jobs.components.compose.common.jobstatus.model.JobStatusColor
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun JobStatuses(
    statuses: List<JobStatus>,
    modifier: Modifier = Modifier
) {
    FlowRow(
        modifier = modifier,
    ) {
        statuses.forEachIndexed { index, status ->
            if (index > 0) {
                DotSeparator(
                    modifier = Modifier.padding(
                        start = 5.dp,
                        end = 5.dp,
                    ),
                )
            }
            Status(status = status)
        }
    }
}

@Composable
fun Status(status: JobStatus) {
    Text(
        text = status.text,
        color = when (status.color) {
            JobStatusColor.RED -> JobSeekerAppTheme.colorsLegacy.red
            JobStatusColor.GREEN -> JobSeekerAppTheme.colorsLegacy.green
            JobStatusColor.BLUE -> JobSeekerAppTheme.colorsLegacy.blue
            JobStatusColor.GRAY -> JobSeekerAppTheme.colorsLegacy.gray
        },
        style = JobSeekerAppTheme.typographyLegacy.caption,
    )
}
