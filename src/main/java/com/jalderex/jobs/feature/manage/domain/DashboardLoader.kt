package com.jalderex.jobs.feature.manage.domain

import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import kotlinx.coroutines.flow.first

class DashboardLoader(
    private val userProfileUseCase: ProfileDetailsRepository,
    private val dashboardUseCase: ManageSyncUseCases
): LoadManageSummary {
    override suspend fun load(): DashboardResult {
        // A null profile returns ProfileNotFound at once, and the dashboard sync is never started.
        val profile = userProfileUseCase.loadOrNull()
        return if (profile != null) {
            // The sync flow never ends, so only its first dashboard (fetched and stored) is awaited.
            dashboardUseCase.refresh().first()
            DashboardResult.Completed
        } else {
            DashboardResult.DashboardError.ProfileNotFound
        }
    }
}
