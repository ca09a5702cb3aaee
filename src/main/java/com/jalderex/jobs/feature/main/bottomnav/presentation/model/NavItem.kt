/*
 * Defines the fixed set of bottom-navigation destinations. Each one bundles a top-level fragment
 * id, the ids of screens nested under it, an icon, a title string and a text tag. Pairing
 * fragmentId with subFragmentIds lets one item stand for a whole group of screens.
 */
package com.jalderex.jobs.feature.main.bottomnav.presentation.model

import com.jalderex.jobs.R

/**
 * Closed hierarchy: every item is one of the five objects below, so a when over NavItem can be
 * exhaustive without an else branch.
 */
sealed class NavItem(
    val fragmentId: Int,
    val subFragmentIds: List<Int>,
    val iconRes: Int,
    val titleRes: Int,
    val tag: String,
) {
    /**
     * Dashboard groups the most nested screens, nine ids ranging from profile and settings pages
     * to applied jobs.
     */
    data object Dashboard : NavItem(
        fragmentId = R.id.manageFragment,
        subFragmentIds = listOf(
            R.id.profileGroupFragment,
            R.id.aboutYouFragment,
            R.id.settingsFragment,
            R.id.legalFragment,
            R.id.accountSettingsFragment,
            R.id.notificationsFragment,
            R.id.appearanceFragment,
            R.id.feedbackFragment,
            R.id.appliedJobsContainerFragment
        ),
        iconRes = R.drawable.ic_grid_view_24,
        titleRes = R.string.menuDashboard,
        tag = "tagBottomNavigationItemDashboard"
    )

    data object Search : NavItem(
        fragmentId = R.id.jobsSearchFragment,
        subFragmentIds = listOf(R.id.jobsListFragment),
        iconRes = R.drawable.ic_search_24,
        titleRes = R.string.menuSearch,
        tag = "tagBottomNavigationItemSearch"
    )

    /**
     * ForYou and Saved have empty subFragmentIds, so only their own fragmentId belongs to them.
     */
    data object ForYou : NavItem(
        fragmentId = R.id.dailyRecommendationsFragment,
        subFragmentIds = emptyList(),
        iconRes = R.drawable.ic_star_24,
        titleRes = R.string.menuForYou,
        tag = "tagBottomNavigationItemForYou"
    )

    data object Saved : NavItem(
        fragmentId = R.id.savedJobsFragment,
        subFragmentIds = emptyList(),
        iconRes = R.drawable.ic_heart_24,
        titleRes = R.string.menuSaved,
        tag = "tagBottomNavigationItemSaved"
    )

    data object DevMode : NavItem(
        fragmentId = R.id.devFragment,
        subFragmentIds = listOf(R.id.featureFlagsFragment),
        iconRes = R.drawable.ic_developer_mode,
        titleRes = R.string.menuDevMode,
        tag = "tagBottomNavigationItemDevMode"
    )
}
