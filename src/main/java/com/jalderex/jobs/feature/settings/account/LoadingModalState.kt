/*
 * Whether a delete request is in progress, kept in State.
 */
package com.jalderex.jobs.feature.settings.account

sealed class LoadingModalState {
    object Idle : LoadingModalState()
    object Loading : LoadingModalState()
}
