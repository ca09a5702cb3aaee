package com.jalderex.jobs.feature.profile.userprofile

/**
 * Only two states exist, so no failure case is represented here.
 */
sealed class SaveState {
    object Idle : SaveState()
    object Saved : SaveState()
}
