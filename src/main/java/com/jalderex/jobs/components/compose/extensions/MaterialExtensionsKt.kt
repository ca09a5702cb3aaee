/*
 * Extension property that returns the same SnackbarDuration it is read from.
 */
package com.jalderex.jobs.components.compose.extensions

import androidx.compose.material.SnackbarDuration

val SnackbarDuration.identity: SnackbarDuration
    get() = this
