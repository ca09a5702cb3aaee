/*
 * Draws a full-width, 120dp-high box with a dashed, rounded border. A check icon and the
 * allCompleted message sit centred inside it. The height matches the 120dp height of the
 * suggested-action cards.
 */
package com.jalderex.jobs.feature.search.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.extensions.drawStrokeBorder
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun SuggestedActionsCompleted(modifier: Modifier = Modifier) {
    // The size and border modifiers are chained after the caller's modifier, so anything the
    // caller adds, such as padding, wraps outside the bordered box.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(120.dp)
            .drawStrokeBorder(
                color = JobSeekerAppTheme.colors.cardBorder,
                strokeWidth = 1.dp,
                dashLength = 8.dp,
                borderRadius = 12.dp,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description marks the icon as decorative, so screen readers announce only
        // the text beside it.
        Icon(
            painter = painterResource(id = R.drawable.ic_check_circle_filled_24),
            contentDescription = null,
            tint = JobSeekerAppTheme.colors.completedIcon
        )
        // The start padding puts 8dp between the text and the icon, because the Row adds no
        // spacing between its children.
        Text(
            modifier = Modifier.padding(start = 8.dp),
            text = stringResource(R.string.allCompleted),
            color = JobSeekerAppTheme.colors.primaryContent,
            style = JobSeekerAppTheme.typography.body,
        )
    }
}
