/*
 * Exposes the bottom navigation badge sources as flows. Each observe call hands straight back the
 * flow from one injected storage: the new applications count, the daily recommendations enabled
 * flag or the saved jobs count.
 */
package com.jalderex.jobs.feature.main.bottomnav.data

import com.jalderex.jobs.feature.dailyrecommendations.data.storage.RecommendationsStorage
import com.jalderex.jobs.feature.manage.data.storage.ManageStorage
import com.jalderex.jobs.feature.saved.count.SavedCountStore
import kotlinx.coroutines.flow.Flow

internal class BottomNavBadgeRepositoryImpl(
    private val dailyRecommendationsStorage: RecommendationsStorage,
    private val savedJobsCountStorage: SavedCountStore,
    private val applicationsCountStorage: ManageStorage
) : BottomNavRepository {
    override fun observeApplicationsCount(): Flow<Int> {
        return applicationsCountStorage.observeNewApplicationsCount()
    }

    /**
     * Emits a flag rather than a count, and the view model turns true into a dot badge.
     */
    override fun observeRecommendationsBadge(): Flow<Boolean> {
        return dailyRecommendationsStorage.observeEnabled()
    }

    override fun observeSavedJobsCount(): Flow<Int> {
        return savedJobsCountStorage.getCountFlow()
    }
}
