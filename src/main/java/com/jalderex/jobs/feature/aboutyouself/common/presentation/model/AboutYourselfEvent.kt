/*
 * Lists the one-off events the About Yourself screen can emit: profile saved, go back, show a
 * snackbar with its state, and hide the keyboard.
 */
package com.jalderex.jobs.feature.aboutyouself.common.presentation.model

import com.jalderex.jobs.components.compose.snackbar.model.SnackbarState

sealed interface AboutYourselfEvent {
    data object ProfileSaved : AboutYourselfEvent
    data object GoBack : AboutYourselfEvent
    data class ShowSnackbar(val snackbarState: SnackbarState) : AboutYourselfEvent
    data object HideKeyboard : AboutYourselfEvent
}
