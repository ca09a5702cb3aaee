/*
 * Refreshes user-specific data whenever the session changes. Each callback starts one parent
 * coroutine in the shared scope through launchSafely. That coroutine launches child jobs for job
 * alerts and application statuses, and one for daily recommendations when that feature flag is
 * enabled.
 */
package com.jalderex.jobs.feature.auth

import com.jalderex.jobs.feature.alerts.list.data.AlertsListSource
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsRepository
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.manage.domain.LoadManageSummary
import com.jalderex.jobs.utils.coroutines.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BackgroundSyncStarter(
    private val coroutineScope: CoroutineScope,
    private val appConfigRepository: FeatureFlagMapper,
    private val dailyRecommendationsInteractor: RecommendationsRepository,
    private val cachedJobAlertsUseCase: AlertsListSource,
    private val updateApplicationNewStatusesUseCase: LoadManageSummary
) : AuthStateCallback {
    override fun onSessionChanged() {
        coroutineScope.launchSafely {
            // The flag is checked inside the coroutine on each session change, so a flag change
            // takes effect on the next callback.
            if (appConfigRepository.isEnabled(FeatureFlag.DAILY_RECOMMENDATIONS)) {
                // Each launch is a separate child, so the refreshes run concurrently rather than
                // one after another.
                launch { dailyRecommendationsInteractor.update(force = true) }
            }
            launch { cachedJobAlertsUseCase.fetchAlerts() }
            launch { updateApplicationNewStatusesUseCase.load() }
        }
    }
}
