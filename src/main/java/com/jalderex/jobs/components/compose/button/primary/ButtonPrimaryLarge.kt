/*
 * Full-width primary button that adds fillMaxWidth to the caller's modifier and passes 20 dp
 * horizontal and 16 dp vertical padding, forwarding text, click callback and enabled state to
 * BasicPrimaryButton.
 */
package com.jalderex.jobs.components.compose.button.primary

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ButtonPrimaryLarge(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit = {},
) {
    BasicPrimaryButton(
        text = text,
        modifier = modifier.fillMaxWidth(),
        padding = PaddingValues(
            start = 20.dp,
            top = 16.dp,
            end = 20.dp,
            bottom = 16.dp
        ),
        onClick = onClick,
        enabled = enabled
    )
}
