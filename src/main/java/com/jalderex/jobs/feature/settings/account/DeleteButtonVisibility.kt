/*
 * Two-state visibility of the delete account button, set from the sign-in state.
 */
package com.jalderex.jobs.feature.settings.account

sealed class DeleteButtonVisibility {
    object Hidden : DeleteButtonVisibility()
    object Visible : DeleteButtonVisibility()
}
