package com.jalderex.jobs.components.compose.snackbar.model

/**
 * Colour role of a snackbar icon; AppSnackbar maps each to a theme colour.
 */
enum class IconTint {
    GREEN,
    RED,
    GRAY,
}
