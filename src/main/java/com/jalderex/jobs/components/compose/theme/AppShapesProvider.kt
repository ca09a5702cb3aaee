/*
 * Supplies the default corner shapes, rounding from 4 dp up to 16 dp, and shares them through a
 * composition local.
 */
package com.jalderex.jobs.components.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * A read with no provider above it gets the default shapes rather than failing.
 */
val LocalShapes = staticCompositionLocalOf { defaultShapes() }

fun defaultShapes() = JobSeekerShapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp),
    xLarge = RoundedCornerShape(16.dp)
)
