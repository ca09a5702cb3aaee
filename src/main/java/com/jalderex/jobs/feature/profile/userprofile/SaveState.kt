package com.jalderex.jobs.feature.profile.userprofile

/**
 * Saved or Error after a save; Idle before one.
 */
sealed class SaveState {
    object Idle : SaveState()
    object Saved : SaveState()
    object Error : SaveState()
}
