/*
 * Modifier helpers that draw a dashed rounded-rectangle border behind the content and add a test
 * tag that is also exposed as a resource id.
 */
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
import androidx.compose.ui.unit.Dp

fun Modifier.drawStrokeBorder(
    color: Color,
    strokeWidth: Dp,
    dashLength: Dp,
    borderRadius: Dp
): Modifier = drawBehind {
    // The Dp parameters are shadowed by their pixel values, converted with the draw scope's
    // density each time the border is drawn.
    val strokeWidth = strokeWidth.toPx()
    val dashLength = dashLength.toPx()
    val cornerRadius = borderRadius.toPx()
    // The dash and gap intervals are equal, so a 4 dp dashLength gives 4 dp dashes with 4 dp gaps.
    // The stroke is centred on the bounds.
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
        // Exposes test tags as resource ids so that UI Automator can find this node by the tag.
        testTagsAsResourceId = true
    }.testTag(tag)
