/*
 * Registers a DefaultFragmentNavigator whose lazy and fixed containers both use this host's own id
 * and child fragment manager, with no nested menu fragment involved.
 */
package com.jalderex.jobs.components.navigation

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

class ReedNavHostFragment : NavHostFragment() {

    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)
        navController.navigatorProvider.addNavigator(
            DefaultFragmentNavigator(
                requireContext(),
                { FragmentContainer(id, childFragmentManager) },
                FragmentContainer(id, childFragmentManager),
            )
        )
    }
}
