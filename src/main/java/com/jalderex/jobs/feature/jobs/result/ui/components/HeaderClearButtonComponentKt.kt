/*
 * Draws a flat, rounded button whose label comes from HeaderClearButtonComponentSingletons and
 * whose colors come from the legacy theme palette, so callers only choose layout modifiers and the
 * click action.
 */
package com.jalderex.jobs.feature.jobs.result.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

/**
 * With the default onClick the button still shows its pressed state but does nothing.
 */
@Composable
fun HeaderClearButtonComponent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Height is fixed at 44 dp and width is at least 44 dp, so even a short label gets a square
    // touch target; zero vertical padding keeps the text centered in that fixed height.
    Button(
        onClick = onClick,
        modifier = modifier
            .height(44.dp)
            .widthIn(min = 44.dp),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = JobSeekerAppTheme.colorsLegacy.buttonBackground,
            contentColor = JobSeekerAppTheme.colorsLegacy.buttonContent
        ),
        contentPadding = PaddingValues(
            horizontal = 12.dp,
            vertical = 0.dp
        ),
        content = HeaderClearButtonComponentSingletons.clearAllButtonContent
    )
}
