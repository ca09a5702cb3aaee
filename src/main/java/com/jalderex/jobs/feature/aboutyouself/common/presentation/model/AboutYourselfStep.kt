package com.jalderex.jobs.feature.aboutyouself.common.presentation.model

/**
 * The two forms that share the "about yourself" fields: the registration step (main) and the
 * bottom sheet that completes a profile before applying.
 */
enum class AboutYourselfStep {
    ABOUT_YOURSELF_MAIN,
    ABOUT_YOURSELF_BOTTOM_SHEET,
}
