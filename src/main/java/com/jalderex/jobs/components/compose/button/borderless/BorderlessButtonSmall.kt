/*
 * Renders a small borderless button by passing its modifier, enabled flag, optional content and
 * click callback to BasicBorderlessButton, and by supplying a text label whose colour and style
 * come from the legacy theme.
 */
package com.jalderex.jobs.components.compose.button.borderless

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun BorderlessButtonSmall(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {}
) {
    // The trailing lambda receives a modifier m from BasicBorderlessButton, and the label uses
    // that modifier instead of the caller's.
    BasicBorderlessButton(
        modifier,
        enabled,
        content,
        onClick
    ) { m ->
        Content(
            modifier = m,
            text,
            enabled = enabled
        )
    }
}

@Composable
private fun Content(
    modifier: Modifier,
    text: String,
    enabled: Boolean
) {
    // Text colour follows the enabled state
    val color = if (enabled) {
        JobSeekerAppTheme.colorsLegacy.borderlessButtonText
    } else {
        JobSeekerAppTheme.colorsLegacy.borderlessButtonTextDisabled
    }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = JobSeekerAppTheme.typographyLegacy.bodyBorderlessButtonText
    )
}
