/*
 * Draws a compact single-line toast with the same 10dp-rounded, 3dp-elevated dark-blue surface as
 * the big variant. It shows one white subtitle2 label next to a tinted icon and has no description
 * line. The optional modifier is applied only to the outer surface.
 */
package com.jalderex.jobs.components.compose.toast

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun BasicSmallToast(
    modifier: Modifier = Modifier,
    icon: Painter,
    tint: Color,
    text: String,
) {
    val colors = JobSeekerAppTheme.colorsLegacy

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        color = colors.darkBlue,
        elevation = 3.dp
    ) {
        // Padding is tighter than in the big toast: 15dp start, 5dp end, 17dp top and bottom. The
        // row is therefore 34dp taller than the taller of the icon and the label.
        Row(
            modifier = Modifier
                .padding(
                    start = 15.dp,
                    end = 5.dp,
                    top = 17.dp,
                    bottom = 17.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With no content description, screen readers rely on the label.
            Icon(
                painter = icon,
                contentDescription = null,
                tint = tint
            )
            // The label's own 10dp start padding, rather than a wrapping column, sets the gap
            // between it and the icon.
            Text(
                text = text,
                modifier = Modifier.padding(start = 10.dp),
                color = colors.white,
                style = JobSeekerAppTheme.typographyLegacy.subtitle2
            )
        }
    }
}
