package com.jalderex.jobs.components.ui.snackbar

import com.google.android.material.snackbar.Snackbar

/**
 * How long a view snackbar stays; toLength gives the value Snackbar.setDuration takes.
 */
enum class SnackbarDuration {
    SHORT,
    LONG,
    FIVE_SECONDS;

    fun toLength(): Int = when (this) {
        SHORT -> Snackbar.LENGTH_SHORT
        LONG -> Snackbar.LENGTH_LONG
        FIVE_SECONDS -> 5_000
    }
}
