package com.jalderex.jobs.feature.main.bottomnav.data

import kotlinx.coroutines.flow.Flow

/**
 * Three separate Flows, one each for badges, selection and visibility.
 */
interface BottomNavRepository {
    fun observeTabBadges(): Flow<Boolean>

    fun observeTabSelection(): Flow<Int>

    fun observeTabVisibility(): Flow<Int>
}
