/*
 * Shows borderless text in the legacy primary color and button style, always enabled and with no
 * leading content.
 */
package com.jalderex.jobs.components.compose.button.borderless

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun BorderlessActionButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit = {},
) {
    BasicBorderlessButton(
        modifier = modifier,
        onClick = onClick
    ) {
        // The modifier given by the base button carries the click and padding, so it must be
        // applied to the text.
        Content(it, text)
    }
}

@Composable
private fun Content(modifier: Modifier, text: String) {
    Text(modifier = modifier, text = text, color = JobSeekerAppTheme.colorsLegacy.primary,
        style = JobSeekerAppTheme.typographyLegacy.button)
}
