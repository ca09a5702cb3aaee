/*
 * Keeps one consent flag, starting as true, that callers change with setConsent and observe as a
 * read-only flow, and on submit turns it into a notifications config to save. The flag sets news,
 * career advice and courses together, while new-job push is saved as enabled in every case. Submit
 * reads the value at call time, so setConsent must come first.
 */
package com.jalderex.jobs.feature.postregistration

import com.jalderex.jobs.feature.settings.notifications.NotificationPreferencesRepository
import com.jalderex.jobs.feature.settings.notifications.api.NotificationsConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class NotificationsConsentStore(
    private val notificationsUseCase: NotificationPreferencesRepository,
) : PostRegistrationStore {

    private val consentState = MutableStateFlow(true)
    private val consentFlow: Flow<Boolean> = consentState.asStateFlow()

    override fun observeState(): Flow<Boolean> = consentFlow

    override suspend fun submit() {
        val isEnabled = consentState.value
        val config = NotificationsConfig(
            news = isEnabled,
            careerAdvice = isEnabled,
            courses = isEnabled,
            newJobsPush = true
        )
        notificationsUseCase.savePreferences(config)
    }

    override fun setConsent(consent: Boolean) {
        consentState.value = consent
    }
}
