/*
 * Renders an outlined button with a transparent fill and the theme's neutral colors, its height
 * taken from ButtonSize and its label from text. Enabled and disabled states differ in both border
 * and colors, described below.
 */
package com.jalderex.jobs.components.compose.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun NeutralOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Medium,
    text: String,
) {
    // When enabled, a 2dp neutralBorder outline sits over a transparent fill; when disabled, the
    // border is null and buttonColors supplies disabledBackground and disabledContent, so a
    // disabled button is drawn as a filled shape with no outline.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(size.height),
        enabled = enabled,
        shape = JobSeekerAppTheme.shapes.button,
        border = if (enabled) BorderStroke(
            width = 2.dp,
            color = JobSeekerAppTheme.colors.neutralBorder,
        ) else null,

        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = JobSeekerAppTheme.colors.neutralContent,
            disabledBackgroundColor = JobSeekerAppTheme.colors.disabledBackground,
            disabledContentColor = JobSeekerAppTheme.colors.disabledContent,
        ),
        content = {
            Text(
                text = text,
                style = JobSeekerAppTheme.typography.buttonText,
            )
        },
    )
}
