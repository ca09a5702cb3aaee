/*
 * Gives DevFragment the navigation action to the feature flags screen, without arguments.
 */
package com.jalderex.jobs.feature.dev

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.jalderex.jobs.R

abstract class DevFragmentDirections {
    companion object {
        fun featureFlagsAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_devFragment_to_featureFlagsFragment)
    }
}
