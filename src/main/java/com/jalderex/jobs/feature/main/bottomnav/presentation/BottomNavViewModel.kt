/*
 * Builds the bottom navigation state and keeps its badges current. The item list is fixed once at
 * construction from feature flags. The init block then starts observers on the badge repository,
 * and each maps its value to a BadgeModel and replaces one item's badge through updateBadge.
 * trackNavigation separately turns destination ids into an analytics event.
 */
package com.jalderex.jobs.feature.main.bottomnav.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.R
import com.jalderex.jobs.archkit.viewmodel.StateEventHolder
import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.dev.DevFlags
import com.jalderex.jobs.feature.main.bottomnav.data.BottomNavRepository
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.BadgeModel
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.NavItem
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.NavItemUI
import com.jalderex.jobs.utils.coroutines.handleFlowErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn

internal class BottomNavViewModel(
    private val appConfigRepository: FeatureFlagMapper,
    private val bottomNavBadgeRepository: BottomNavRepository,
    private val tracker: AnalyticsEventHandler,
    private val gA4EventProvider: AnalyticsTracker
) : ViewModel() {

    /**
     * Declared before init so it is already set when the observers started there call updateBadge,
     * since Kotlin runs property initializers and init blocks in declaration order.
     */
    private val state = StateEventHolder<State, Any>(
        initialState = State(navItems = buildNavItems())
    )

    init {
        observeSavedJobsBadge()
        observeApplicationsBadge()
        // Same flag check as buildNavItems, so the For You observer only runs when that item is in
        // the list; otherwise updateBadge would find no match and change nothing.
        if (appConfigRepository.isEnabled(FeatureFlag.DAILY_RECOMMENDATIONS)) {
            observeDailyRecommendationsBadge()
        }
    }

    /**
     * List order is Search, optional ForYou, Saved, Dashboard, then optional DevMode, so with both
     * flags off the list has three items.
     */
    private fun buildNavItems(): List<NavItemUI> = buildList {
        add(NavItemUI(navItem = NavItem.Search))
        if (appConfigRepository.isEnabled(FeatureFlag.DAILY_RECOMMENDATIONS)) {
            add(NavItemUI(navItem = NavItem.ForYou))
        }
        add(NavItemUI(navItem = NavItem.Saved))
        add(NavItemUI(navItem = NavItem.Dashboard))
        if (DevFlags.isMockEnabled()) {
            add(NavItemUI(navItem = NavItem.DevMode))
        }
    }

    /**
     * Maps over the items and copies only the one whose navItem matches, producing a new State
     * instead of changing the list in place; if no item matches, the new state equals the old one.
     */
    private fun updateBadge(item: NavItem, badge: BadgeModel) {
        viewModelScope.updateState { current ->
            val updatedItems = current.navItems.map { nav ->
                if (nav.navItem == item) nav.copy(badge = badge) else nav
            }
            current.copy(navItems = updatedItems)
        }
    }

    fun getStateFlow(): StateFlow<State> = state.state

    fun CoroutineScope.updateState(action: (State) -> State) {
        state.updateState(this, action)
    }

    /**
     * Fragment ids outside the four known destinations map to null and send no event, and so does
     * a pair whose screen and action share the same rawValue.
     */
    fun trackNavigation(fromId: Int, toId: Int) {
        val from = when (fromId) {
            R.id.jobsSearchFragment -> AnalyticsScreen.SEARCH
            R.id.dailyRecommendationsFragment -> AnalyticsScreen.DAILY_RECOMMENDATIONS
            R.id.savedJobsFragment -> AnalyticsScreen.SAVE_JOB
            R.id.manageFragment -> AnalyticsScreen.DASHBOARD
            else -> null
        }
        val to = when (toId) {
            R.id.jobsSearchFragment -> AnalyticsAction.SEARCH
            R.id.dailyRecommendationsFragment -> AnalyticsAction.DAILY_RECOMMENDATIONS
            R.id.savedJobsFragment -> AnalyticsAction.SAVE_JOB
            R.id.manageFragment -> AnalyticsAction.DASHBOARD
            else -> null
        }
        if (from != null && to != null && from.rawValue != to.rawValue) {
            tracker.trackEvent(
                gA4EventProvider.screenOverlayEvent(from, to)
            )
        }
    }

    private fun observeApplicationsBadge() {
        bottomNavBadgeRepository.observeApplicationsCount().handleFlowErrors { count ->
            val badge = if (count > 0) BadgeModel.Dot else BadgeModel.Hidden
            updateBadge(NavItem.Dashboard, badge)
        }.launchIn(viewModelScope)
    }

    private fun observeDailyRecommendationsBadge() {
        bottomNavBadgeRepository.observeRecommendationsBadge().handleFlowErrors { enabled ->
            val badge = if (enabled) BadgeModel.Dot else BadgeModel.Hidden
            updateBadge(NavItem.ForYou, badge)
        }.launchIn(viewModelScope)
    }

    private fun observeSavedJobsBadge() {
        bottomNavBadgeRepository.observeSavedJobsCount().handleFlowErrors { count ->
            val badge = when {
                count in 1..99 -> BadgeModel.Text(count.toString())
                count >= 99 -> BadgeModel.Text("99+")
                else -> BadgeModel.Hidden
            }
            updateBadge(NavItem.Saved, badge)
        }.launchIn(viewModelScope)
    }

    data class State(val navItems: List<NavItemUI>)
}
