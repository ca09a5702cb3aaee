/*
 * Account settings screen state; the defaults hide the delete button and show no loading.
 */
package com.jalderex.jobs.feature.settings.account

data class State(val deleteButtonVisibilityState: DeleteButtonVisibility = DeleteButtonVisibility.Hidden,
                 val loadingModalState: LoadingModalState = LoadingModalState.Idle)
