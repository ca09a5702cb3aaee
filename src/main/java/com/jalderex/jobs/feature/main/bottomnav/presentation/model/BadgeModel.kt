package com.jalderex.jobs.feature.main.bottomnav.presentation.model

/**
 * What a bottom navigation item shows on its icon: nothing, a dot, or a short text such as a count.
 */
sealed interface BadgeModel {
    data object Hidden : BadgeModel
    data object Dot : BadgeModel
    data class Text(val text: String) : BadgeModel
}
