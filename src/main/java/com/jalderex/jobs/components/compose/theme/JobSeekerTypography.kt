package com.jalderex.jobs.components.compose.theme

import androidx.compose.ui.text.g0

/**
 * Holds the app's 26 named text styles in four families: heading, label, paragraph and link. Each
 * family runs Large down to Small or XSmall, and labels go on to XXSmall.
 */
data class JobSeekerTypography(
    val headingMobileExtraLarge: g0,
    val headingMobileLarge: g0,
    val headingMobileMedium: g0,
    val headingMobileSmall: g0,
    val labelRegularLarge: g0,
    val labelRegularMedium: g0,
    val labelRegularSmall: g0,
    val labelRegularXSmall: g0,
    val labelRegularXXSmall: g0,
    val labelSemiBoldLarge: g0,
    val labelSemiBoldMedium: g0,
    val labelSemiBoldSmall: g0,
    val labelSemiBoldXSmall: g0,
    val labelSemiBoldXXSmall: g0,
    val paragraphRegularLarge: g0,
    val paragraphRegularMedium: g0,
    val paragraphRegularSmall: g0,
    val paragraphRegularXSmall: g0,
    val paragraphBoldLarge: g0,
    val paragraphBoldMedium: g0,
    val paragraphBoldSmall: g0,
    val paragraphBoldXSmall: g0,
    val paragraphLinkLarge: g0,
    val paragraphLinkMedium: g0,
    val paragraphLinkSmall: g0,
    val paragraphLinkXSmall: g0,
)
