/*
 * Makes a borderless, ripple-clickable area around caller content, which receives the Modifier it
 * must apply. When enabled is false, clicks are blocked. With leading content, both share one
 * padded, vertically centered row; otherwise the content takes the click and padding modifier
 * directly.
 */
package com.jalderex.jobs.components.compose.button.borderless

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun BasicBorderlessButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {
    // Remembered so the ripple keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val clickModifier = modifier
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            enabled = enabled,
            onClick = onClick
        )

    leadingContent?.let {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = clickModifier.padding(12.dp)) {
            it.invoke()
            // The click and outer padding sit on the row here, so the content only gets spacing
            // from the leading item.
            content(Modifier.padding(start = 12.dp))
        }
    } ?: run {
        content(clickModifier.padding(12.dp))
    }
}
