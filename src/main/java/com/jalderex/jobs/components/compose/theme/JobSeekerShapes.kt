package com.jalderex.jobs.components.compose.theme

import androidx.compose.ui.graphics.Shape

/**
 * Corner shapes ordered from smallest to largest radius.
 */
data class JobSeekerShapes(
    val small: Shape,
    val medium: Shape,
    val large: Shape,
    val xLarge: Shape
) {
    // The names the screens use, each one of the shapes above.
    val button: Shape get() = medium
    val card: Shape get() = large
    val drawer: Shape get() = xLarge
}
