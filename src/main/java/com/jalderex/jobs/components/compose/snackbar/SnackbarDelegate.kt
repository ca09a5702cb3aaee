package com.jalderex.jobs.components.compose.snackbar

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import com.jalderex.jobs.components.compose.extensions.identity
import com.jalderex.jobs.components.compose.snackbar.model.SnackbarState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SnackbarDelegate(val hostState: SnackbarHostState) {

    var currentState: SnackbarState? = null
        private set

    private val turn = Mutex()

    suspend fun showSnackbar(
        state: SnackbarState,
        duration: SnackbarDuration = SnackbarDuration.Short
    ) {
        // Set before showing because AppSnackbarHost renders from it; the empty message is never
        // displayed. A call made while another snackbar shows waits its turn here, so the shown one
        // keeps its state.
        turn.withLock {
            currentState = state
            hostState.showSnackbar(message = "", duration = duration.identity)
        }
    }
}
