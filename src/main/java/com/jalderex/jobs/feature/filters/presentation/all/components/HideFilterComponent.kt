/*
 * Draws the "hide" filter section: a heading with no badge, then two rows that each pair a label
 * with a switch. One switch is for salary-only jobs and one is for training courses. The checked
 * state of each switch is taken only from the two Boolean parameters. Each change is passed to the
 * matching listener, so the caller holds the state and must pass the new values back in. Both
 * listeners default to no-ops, so a caller that omits them gets switches whose changes go nowhere.
 */
package com.jalderex.jobs.feature.filters.presentation.all.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.compose.toggle.Switch

@Composable
fun HideFilterComponent(
    hideSalaryOnlyJobs: Boolean,
    hideTrainingCoursesOnly: Boolean,
    onSalaryToggleListener: (Boolean) -> Unit = {},
    onTrainingCoursesToggleListener: (Boolean) -> Unit = {}
) {
    Column {
        // showAsNew is left at its default, so this heading never shows the "new" badge.
        FilterSectionTitleComponent(title = stringResource(R.string.filterHide))

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 16.dp)
        ) {
            // weight(1f) makes the label take all width the switch does not need, which pushes the
            // switch to the row's end edge.
            Text(
                stringResource(R.string.filterSalaryOnlyJobsTitle),
                style = JobSeekerAppTheme.typography.largeRegular,
                color = JobSeekerAppTheme.colors.textPrimaryColor,
                modifier = Modifier.weight(1f)
            )
            // The semantics tag string is a fixed identifier, so renaming it breaks anything that
            // finds this switch by that tag.
            Switch(
                checked = hideSalaryOnlyJobs,
                onCheckedChange = onSalaryToggleListener,
                modifier = Modifier.withSemanticsTag("tagFiltersSalaryOnlyJobsSwitch")
            )
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(top = 16.dp)
        ) {
            // The weighted column stretches over the free width. Its 16dp end padding keeps the
            // two-line title and description from running into the switch.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
            ) {
                Text(
                    stringResource(R.string.filterTrainingCoursesTitle),
                    style = JobSeekerAppTheme.typography.largeRegular,
                    color = JobSeekerAppTheme.colors.textPrimaryColor
                )
                Text(
                    stringResource(R.string.filterTrainingCoursesDescription),
                    style = JobSeekerAppTheme.typography.small,
                    color = JobSeekerAppTheme.colors.textSecondaryColor,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
            // This switch uses the same control pattern as the salary switch, with its own fixed
            // tag and listener.
            Switch(
                checked = hideTrainingCoursesOnly,
                onCheckedChange = onTrainingCoursesToggleListener,
                modifier = Modifier.withSemanticsTag("tagFiltersTrainingCoursesSwitch")
            )
        }
    }
}
