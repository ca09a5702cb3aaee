/*
 * Creates the navigation action that opens the CV visibility info screen from the update-CV
 * drawer.
 */
package com.jalderex.jobs.feature.cv.presentation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R

abstract class CvNavigationActions {

    companion object {
        /**
         * Carries no arguments, only the action id.
         */
        fun toCvVisibilityInfoScreen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_updateCvDrawer_to_cvVisibilityInfoScreen)
    }
}
