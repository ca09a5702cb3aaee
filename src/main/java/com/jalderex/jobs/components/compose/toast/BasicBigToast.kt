/*
 * Draws a larger toast card: a rounded, elevated dark-blue surface holding a tinted icon beside a
 * column of two white text lines, a heading above a description. The caller supplies the icon
 * painter, its tint, both strings and an optional modifier, which is applied only to the outer
 * surface. Colors and text styles come from the theme's legacy sets.
 */
package com.jalderex.jobs.components.compose.toast

import androidx.compose.foundation.layout.Column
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

/**
 * Keeps no state, so the same arguments always render the same card.
 */
@Composable
fun BasicBigToast(
    modifier: Modifier = Modifier,
    icon: Painter,
    tint: Color,
    text: String,
    description: String
) {
    // The palette is read once so that the surface and both texts draw from the same color set.
    val colors = JobSeekerAppTheme.colorsLegacy

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        color = colors.darkBlue,
        elevation = 3.dp
    ) {
        // The end padding is 40dp against 20dp on the other sides, which leaves extra room after
        // the text.
        Row(
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 40.dp,
                    bottom = 20.dp,
                    top = 20.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null content description, screen readers skip the icon and rely on the two
            // texts.
            Icon(
                painter = icon,
                contentDescription = null,
                tint = tint
            )
            Column(
                modifier = Modifier.padding(start = 20.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The heading uses subtitle2 and the description uses body2, both white on the
                // dark-blue surface.
                Text(
                    text = text,
                    color = colors.white,
                    style = JobSeekerAppTheme.typographyLegacy.subtitle2
                )
                Text(
                    text = description,
                    color = colors.white,
                    style = JobSeekerAppTheme.typographyLegacy.body2
                )
            }
        }
    }
}
