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
)
