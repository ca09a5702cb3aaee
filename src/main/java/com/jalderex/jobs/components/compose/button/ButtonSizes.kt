package com.jalderex.jobs.components.compose.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The default height is 48 and the compact height is 40.
 */
object ButtonSizes {
    val defaultButtonHeight: Dp = 48.dp
    val compactButtonHeight: Dp = 40.dp
}

/**
 * Button heights: Medium is the compact height, Large the default one.
 */
enum class ButtonSize(val height: Dp) {
    Medium(ButtonSizes.compactButtonHeight),
    Large(ButtonSizes.defaultButtonHeight),
}
