package com.jalderex.jobs.components.compose.common.cv.model

/**
 * Three states, each a singleton; equality depends on type alone.
 */
sealed interface CvVisibility {
    data object InvisibleVisibility : CvVisibility

    data object NotAvailableVisibility : CvVisibility

    data object VisibleVisibility : CvVisibility
}
