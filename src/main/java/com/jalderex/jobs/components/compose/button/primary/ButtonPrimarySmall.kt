/*
 * Compact primary button that forwards text, modifier and click callback to BasicPrimaryButton
 * with 16 dp horizontal and 8 dp vertical padding.
 */
package com.jalderex.jobs.components.compose.button.primary

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ButtonPrimarySmall(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // No enabled argument is passed, so BasicPrimaryButton's default of true applies.
    BasicPrimaryButton(
        text = text,
        modifier = modifier,
        padding = PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 8.dp
        ),
        onClick = onClick
    )
}
