/*
 * Maps the outcome of a consent refresh to a PrivacyState, so the settings code receives one
 * suspend call that yields an accepted, rejected or unknown consent.
 */
package com.jalderex.jobs.feature.settings

import com.jalderex.jobs.components.thirdparty.onetrust.ConsentRefresher
import com.jalderex.jobs.components.thirdparty.onetrust.OneTrustInitState

class PrivacySettingsRepository(
    private val privacySettingsManager: ConsentRefresher,
) : SettingsSyncer {

    override suspend fun openPrivacySettings(): PrivacyState {
        // The when is an expression with no else branch, so it must cover every state refresh()
        // can return.
        return when (privacySettingsManager.refresh()) {
            OneTrustInitState.OneTrustInitStateFailure.OneTrustInitStateFailureA -> PrivacyState.ConsentState.Accepted
            OneTrustInitState.OneTrustInitStateFailure.OneTrustInitStateFailureB -> PrivacyState.ConsentState.Rejected
            OneTrustInitState.OneTrustInitStateReady -> PrivacyState.Unknown
        }
    }
}
