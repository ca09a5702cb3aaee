/*
 * Fires a one-time activation of suggested actions, kept on the device as a boolean flag. When
 * called, it checks the flag, the sign-in state and the application count. On the first call that
 * passes all three, it sets the flag and sends one analytics event.
 */
package com.jalderex.jobs.feature.search.domain

import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.manage.data.storage.ManageStorage
import com.jalderex.jobs.utils.extensions.orFalse

class SuggestedActionsTracker(
    private val authentication: AuthRepository,
    private val applicationsCountStorage: ManageStorage,
    private val deviceStorage: DeviceStorage,
    private val analyticsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker
) : RecentSearchesRepository {

    // Activates suggested actions once for a signed-in user without applications and tracks it.
    override suspend fun activateSuggestedActions() {
        val isSuggestedActionActivated =
            deviceStorage.getBoolean("is_suggested_actions_activated").orFalse()

        // The && chain short-circuits, so once the flag is set, later calls skip the sign-in and
        // application-count lookups.
        if (!isSuggestedActionActivated
            && authentication.isSignedIn()
            && applicationsCountStorage.getApplicationsCount() == 0
        ) {
            // The flag is written before the event is tracked. After that the event is never sent
            // again from here, even if the user later has no applications once more.
            deviceStorage.putBoolean("is_suggested_actions_activated", true)
            analyticsTracker.trackEvent(ga4EventProvider.suggestedActionActivationEvent())
        }
    }
}
