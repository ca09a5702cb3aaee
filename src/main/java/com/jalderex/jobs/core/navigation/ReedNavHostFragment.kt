/*
 * Registers a NavControllerCallback navigator whose two FragmentContainers both use this host's
 * view id and child fragment manager, so every destination shares one container.
 */
package com.jalderex.jobs.core.navigation

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

class ReedNavHostFragment : NavHostFragment() {

  override fun onCreateNavController(navController: NavController) {
    super.onCreateNavController(navController)

    navController.navigatorProvider.addNavigator(
      NavControllerCallback(
        requireContext(),
        {
          FragmentContainer(id, childFragmentManager)
        },
        FragmentContainer(id, childFragmentManager)
      )
    )
  }
}
