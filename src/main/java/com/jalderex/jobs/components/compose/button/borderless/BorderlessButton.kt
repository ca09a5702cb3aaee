/*
 * Shows a borderless text button with optional leading content, passing enabled and leading
 * content to the base button and choosing the text color from the enabled flag.
 */
package com.jalderex.jobs.components.compose.button.borderless

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun BorderlessButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
) {
    BasicBorderlessButton(
        modifier = modifier,
        enabled = enabled,
        leadingContent = leadingContent,
        onClick = onClick
    ) {
        Content(it, text, enabled)
    }
}

@Composable
private fun Content(modifier: Modifier, text: String, enabled: Boolean) {
    // Enabled text uses legacy onPrimary and disabled text uses onPrimaryDisabled, while the base
    // button is what actually blocks clicks.
    Text(modifier = modifier, text = text, color = (if (enabled) JobSeekerAppTheme.colorsLegacy.onPrimary else JobSeekerAppTheme.colorsLegacy.onPrimaryDisabled),
        style = JobSeekerAppTheme.typographyLegacy.button)
}
