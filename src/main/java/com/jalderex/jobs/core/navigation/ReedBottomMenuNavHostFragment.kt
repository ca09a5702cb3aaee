/*
 * Hosts navigation that can place destinations either in this host's own container or in the inner
 * container of a child BottomMenuFragment. On nav controller creation, the bottom menu fragment is
 * added if the host is empty, and then a NavControllerCallback navigator is registered with both
 * containers. The inner container comes from a lambda, so the bottom menu fragment is looked up
 * whenever that lambda runs, not at registration.
 */
package com.jalderex.jobs.core.navigation

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.R
import com.jalderex.jobs.screens.menubottom.BottomMenuFragment

class ReedBottomMenuNavHostFragment : NavHostFragment() {

  override fun onCreateNavController(navController: NavController) {
    super.onCreateNavController(navController)

    addBottomMenuFragmentIfEmpty()

    navController.navigatorProvider.addNavigator(
      NavControllerCallback(
        requireContext(),
        {
          // Throws IllegalStateException when no single BottomMenuFragment exists, even after
          // pending transactions have run.
          val bottomMenuFragmentManager = findActiveBottomMenuFragment()?.childFragmentManager
            ?: error("no bottom navigation fragment in child fragment manager")
          FragmentContainer(R.id.innerNavigationContainer, bottomMenuFragmentManager)
        },
        FragmentContainer(id, childFragmentManager)
      )
    )
  }

  // Null when there is no bottom menu fragment or more than one.
  private fun findBottomMenuFragment() = childFragmentManager.fragments.singleOrNull {
    it is BottomMenuFragment
  }

  // Retries once pending transactions (such as the initial add) have been executed.
  private fun findActiveBottomMenuFragment() = with(findBottomMenuFragment()) {
    when {
      this == null &&
        this@ReedBottomMenuNavHostFragment.childFragmentManager.executePendingTransactions() -> findBottomMenuFragment()
      else -> this
    }
  }

  fun addBottomMenuFragmentIfEmpty() {
    with(childFragmentManager) {
      // Only an empty child manager gets the bottom menu, so restored fragments are kept.
      if (fragments.isEmpty()) {
        beginTransaction()
          .replace(id, BottomMenuFragment())
          .commit()
      }
    }
  }
}
