/*
 * Shows caller-drawn content as a snackbar for a fixed time: one effect opens an indefinite
 * snackbar and, after the delay, calls onDismiss, leaving removal to the caller.
 */
package com.jalderex.jobs.components.compose.toast

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.jalderex.jobs.components.ui.snackbar.SnackbarDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows [content] in a snackbar host and calls [onDismiss] after [duration] milliseconds.
 * The duration defaults to the long snackbar duration.
 */
@Composable
fun AnimatedToast(
  modifier: Modifier = Modifier,
  duration: Long = SnackbarDuration.LONG.durationMillis,
  content: @Composable () -> Unit,
  onDismiss: () -> Unit = {},
) {
  val snackbarHostState = remember { SnackbarHostState() }

  SnackbarHost(
    modifier = modifier,
    hostState = snackbarHostState,
    snackbar = {
      content()
    },
  )

  // Keyed on a constant, the effect runs once per entry into composition, so a later change to
  // duration does not restart the timer.
  LaunchedEffect(true) {
    // showSnackbar suspends until dismissed, so it runs in a child coroutine and the delay can
    // proceed; leaving composition cancels both.
    launch {
      snackbarHostState.showSnackbar(
        "",
        duration = androidx.compose.material.SnackbarDuration.Indefinite,
      )
    }

    delay(duration)

    onDismiss()
  }
}
