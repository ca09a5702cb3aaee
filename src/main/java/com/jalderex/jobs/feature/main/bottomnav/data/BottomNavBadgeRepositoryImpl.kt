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
    /**
     * Emits the applications count from ManageStorage; the view model shows it as the Dashboard
     * dot.
     */
    override fun observeTabSelection(): Flow<Int> {
        @Suppress("UNCHECKED_CAST")
        return applicationsCountStorage.observeNewApplicationsCount() as Flow<Int>
    }

    /**
     * Emits the recommendations flag that drives the For You dot.
     */
    override fun observeTabBadges(): Flow<Boolean> {
        @Suppress("UNCHECKED_CAST")
        return dailyRecommendationsStorage.observeRecommendations() as Flow<Boolean>
    }

    /**
     * Emits the saved-jobs count shown on the Saved tab.
     */
    override fun observeTabVisibility(): Flow<Int> {
        @Suppress("UNCHECKED_CAST")
        return savedJobsCountStorage.getCountFlow() as Flow<Int>
    }
}
