/*
 * Hosts navigation where some destinations render inside a bottom menu fragment: when the
 * NavController is created, a BottomMenuFragment is added to an empty child fragment manager, and
 * a DefaultFragmentNavigator is registered with two containers. One container is looked up lazily
 * from that menu fragment's innerNavigationContainer, and the other is this host's own id and
 * child fragment manager.
 */
package com.jalderex.jobs.components.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.menubottom.BottomMenuFragment

class ReedBottomMenuNavHostFragment : NavHostFragment() {

    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)
        // Must come before the navigator needs the lazy container, which throws an
        // IllegalStateException when no single BottomMenuFragment is found.
        ensureBottomMenuFragment()

        val navigatorProvider = navController.navigatorProvider
        navigatorProvider.addNavigator(
            DefaultFragmentNavigator(
                requireContext(),
                {
                    // Wrapped in a lambda so the lookup waits until the navigator calls it.
                    val bottomMenuFragmentManager = resolveBottomMenuFragment()?.childFragmentManager
                        ?: error("no bottom navigation fragment in child fragment manager")
                    FragmentContainer(R.id.innerNavigationContainer, bottomMenuFragmentManager)
                },
                FragmentContainer(id, childFragmentManager),
            )
        )
    }

    // Returns the bottom menu fragment only when exactly one is attached
    fun findBottomMenuFragment() = childFragmentManager.fragments.singleOrNull { it is BottomMenuFragment }

    fun resolveBottomMenuFragment(): Fragment? {
        val fragment = findBottomMenuFragment()

        if (fragment == null && childFragmentManager.g0()) {
            // Look the fragment up again when g0() returns true
            return findBottomMenuFragment()
        }

        return fragment
    }

    fun ensureBottomMenuFragment() {
        // Any existing child fragment, of any type, stops the menu from being added.
        if (childFragmentManager.fragments.isEmpty()) {
            childFragmentManager.p()
                .r(id, BottomMenuFragment())
                .k()
        }
    }
}
