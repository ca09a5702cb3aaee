/*
 * Draws a Material FilterChip with the app's outline, corner radius and colors, and a text label
 * whose color follows the selected state. Selection is controlled entirely by the caller: the chip
 * only reports taps through onClick, which does nothing by default, and redraws when the caller
 * passes a new selected value.
 */
package com.jalderex.jobs.components.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChipButton(
    text: String,
    modifier: Modifier = Modifier,
    selected: Boolean,
    icon: @Composable (() -> Unit)? = null,
    onClick: () -> Unit = { },
) {
    // The small shape is kept but every corner is set to 4dp; the selected background is
    // textSecondary, the same color as the 1dp border, so a selected chip looks filled with its
    // border color.
    FilterChip(
        modifier = modifier,
        selected = selected,
        onClick = onClick,
        shape = MaterialTheme.shapes.small.copy(CornerSize(4.dp)),
        border = BorderStroke(
            width = 1.dp,
            color = JobSeekerAppTheme.colors.textSecondary,
        ),
        colors = ChipDefaults.filterChipColors(
            backgroundColor = JobSeekerAppTheme.colors.chipBackground,
            selectedBackgroundColor = JobSeekerAppTheme.colors.textSecondary,
        ),
        leadingIcon = icon,
        content = {
            Text(
                text = text,
                style = JobSeekerAppTheme.typography.chipText,
                color = if (selected) {
                    // A selected label uses appBackground to stand out on the textSecondary fill;
                    // an unselected label uses textSecondary on chipBackground.
                    JobSeekerAppTheme.colors.appBackground
                } else {
                    JobSeekerAppTheme.colors.textSecondary
                },
            )
        },
    )
}
