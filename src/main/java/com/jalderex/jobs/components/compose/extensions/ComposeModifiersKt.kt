package com.jalderex.jobs.components.compose.extensions

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

/**
 * Draws a dashed rounded border behind the content. Sizes are given in dp and converted to pixels
 * at draw time.
 */
fun Modifier.strokeBorder(
    color: Color,
    strokeWidthDp: Float,
    dashLengthDp: Float,
    cornerRadiusDp: Float
): Modifier = drawBehind {
    val strokeWidth = strokeWidthDp.dp.toPx()
    val dashLength = dashLengthDp.dp.toPx()
    val cornerRadius = cornerRadiusDp.dp.toPx()
    drawRoundRect(
        color = color,
        style = Stroke(
            width = strokeWidth,
            pathEffect = PathEffect.dashPathEffect(
                floatArrayOf(dashLength, dashLength),
                0f
            )
        ),
        cornerRadius = CornerRadius(cornerRadius, cornerRadius)
    )
}

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.withSemanticsTag(tag: String) =
    semantics {
        // Exposes test tags as resource IDs so UI Automator tests can find them.
        testTagsAsResourceId = true
    }.testTag(tag)
