/*
 * Draws a filter's leading icon: a green check when selected, otherwise a grey plus, inset 5 dp
 * from the start. Its content description is null, so accessibility services treat it as
 * decorative.
 */
package com.jalderex.jobs.feature.filters.presentation.all.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun FilterLeadingIcon(selected: Boolean) {
    Icon(
        painter = painterResource(
            id = if (selected) R.drawable.ic_check else R.drawable.ic_plus
        ),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 5.dp),
        tint = if (selected) {
            JobSeekerAppTheme.colorsLegacy.textGreen
        } else {
            JobSeekerAppTheme.colorsLegacy.greyIcon
        }
    )
}
