/*
 * Holds the navigation action from the about-you screen to the change-email screen, as a
 * NavDirections with no arguments.
 */
package com.jalderex.jobs.feature.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R

abstract class AboutYouFragmentDirections private constructor() {
    companion object {
        fun actionAboutYouFragmentToChangeEmailFragment(): NavDirections =
            ActionOnlyNavDirections(
                R.id.action_aboutYouFragment_to_changeEmailFragment
            )
    }
}
