package com.jalderex.jobs.feature.main.bottomnav.data;

import kotlinx.coroutines.flow.Flow;

/**
 * Three separate Flows, one each for badges, selection and visibility.
 */
public interface BottomNavRepository {
    Flow observeTabBadges();

    Flow observeTabSelection();

    Flow observeTabVisibility();
}
