package com.jalderex.jobs.components.compose.snackbar

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import com.jalderex.jobs.components.compose.extensions.identity
import com.jalderex.jobs.components.compose.snackbar.model.SnackbarState

class SnackbarDelegate(val hostState: SnackbarHostState) {

    var currentState: SnackbarState? = null
        private set

    suspend fun showSnackbar(
        state: SnackbarState,
        duration: SnackbarDuration = SnackbarDuration.Short
    ) {
        // Set before showing because AppSnackbarHost renders from it; the empty message is never
        // displayed.
        currentState = state
        hostState.showSnackbar(message = "", duration = duration.identity)
    }
}
