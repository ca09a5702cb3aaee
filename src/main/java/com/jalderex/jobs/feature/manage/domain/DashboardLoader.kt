package com.jalderex.jobs.feature.manage.domain

import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import kotlinx.coroutines.flow.collect

class DashboardLoader(
    private val userProfileUseCase: ProfileDetailsRepository,
    private val dashboardUseCase: ManageSyncUseCases
): LoadManageSummary {
    override suspend fun load(): DashboardResult {
        // A null profile returns ProfileNotFound at once, and the dashboard sync is never started.
        val profile = userProfileUseCase.loadOrNull()
        return if (profile != null) {
            // collect() suspends until the sync flow ends, so Completed comes only afterwards.
            dashboardUseCase.refresh().collect()
            DashboardResult.Completed
        } else {
            DashboardResult.DashboardError.ProfileNotFound
        }
    }
}
