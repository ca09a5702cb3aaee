package com.jalderex.jobs.components.ui.snackbar

import com.google.android.material.snackbar.Snackbar

/**
 * How long a snackbar or toast stays; toLength gives the value Snackbar.setDuration takes.
 */
enum class SnackbarDuration(val durationMillis: Long) {
    SHORT(1_500),
    LONG(2_750),
    FIVE_SECONDS(5_000);

    fun toLength(): Int = when (this) {
        SHORT -> Snackbar.LENGTH_SHORT
        LONG -> Snackbar.LENGTH_LONG
        FIVE_SECONDS -> durationMillis.toInt()
    }
}
