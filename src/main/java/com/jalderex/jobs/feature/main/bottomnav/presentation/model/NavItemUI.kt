/*
 * Pairs a navigation item with its badge state, hidden unless given.
 */
package com.jalderex.jobs.feature.main.bottomnav.presentation.model

data class NavItemUI(
    val navItem: NavItem,
    val badge: BadgeModel = BadgeModel.Hidden
)
