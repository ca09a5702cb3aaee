/*
 * Shows the app snackbar inside a Material SnackbarHost with 20dp side and 10dp bottom insets. The
 * host only decides when one is shown. Its content comes from the delegate's currentState, which
 * SnackbarDelegate sets before it asks hostState to show.
 */
package com.jalderex.jobs.components.compose.snackbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AppSnackbarHost(modifier: Modifier = Modifier, snackbarDelegate: SnackbarDelegate) {
    SnackbarHost(
        hostState = snackbarDelegate.hostState,
        modifier = modifier
            .padding(start = 20.dp, end = 20.dp, bottom = 10.dp)
            .fillMaxWidth()
    ) { snackbarData ->
        AppSnackbar(state = snackbarDelegate.currentState, snackbarData = snackbarData)
    }
}
