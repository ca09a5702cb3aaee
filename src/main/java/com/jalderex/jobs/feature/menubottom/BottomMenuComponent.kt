/*
 * Drives the main screen's bottom navigation bar and the views layered over it. It collects
 * view-model state while the owner is started, rebuilds the menu when the item count changes, and
 * shows or hides three badges. After each rebuild it moves ConstraintSet guidelines to the
 * horizontal fraction of the matching menu item, so the badges and the heart overlay sit above
 * that item. Navigation is wired to the nav host's controller, each selection is reported to the
 * view model, and the bar is hidden for child fragments that ask for it. The four view animations
 * are loaded once and chained through listeners, and stopping the owner cancels the overlays'
 * property animators.
 */
package com.jalderex.jobs.feature.menubottom

import android.animation.Animator
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.size
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.animation.AnimationListenerAdapter
import com.jalderex.jobs.components.ui.animation.AnimatorListenerAdapter
import com.jalderex.jobs.databinding.MainBinding
import com.jalderex.jobs.feature.jobs.result.ResultsComponent
import com.jalderex.jobs.utils.extensions.DimensionExtensions
import kotlin.Pair
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * All setup runs in init, so the binding must already hold a NavHostFragment; otherwise the cast
 * in setupNavigation throws during construction.
 */
class BottomMenuComponent(
    private val binding: MainBinding,
    private val viewModel: BottomMenuViewModel,
    private val lifecycleOwner: LifecycleOwner,
) : ResultsComponent {

    /**
     * Set in loadAnimations and null before it. Each instance is passed to startAnimation again on
     * every play rather than being reloaded.
     */
    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null
    private var zoomInAnimation: Animation? = null
    private var zoomOutAnimation: Animation? = null

    /**
     * Registered in init. It never removes itself, so it runs on every stop of the owner.
     */
    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            cancelAnimations()
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        observeState()
        loadAnimations()
        applyElevation()
        setupNavigation()
    }

    /**
     * Calls k() on the animation view and slides in the heart layout. The listeners from
     * loadAnimations then make the layout visible and call w(), and the listener passed to i() in
     * playSavedJobsAnimation later starts the hide.
     */
    override fun playHeartAnimation() {
        binding.heartAnimation.animationView.k()
        binding.heartAnimation.heartAnimationLayout.startAnimation(showAnimation)
    }

    /**
     * Collection is cancelled when the owner falls below STARTED and restarted on the way back up,
     * so no menu or badge updates happen while it is stopped.
     */
    private fun observeState() {
        viewModel.stateFlow().flowWithLifecycle(
            lifecycleOwner.lifecycle,
            Lifecycle.State.STARTED
        )
            .onEach { state ->
                updateMenuItems(state.menuItems)
                setSavedJobsBadge(state.savedJobsBadge)
                setDashboardBadge(state.dashboardBadge)
                setDailyRecommendationsBadge(state.dailyRecommendationsBadge)
            }
            .launchIn(lifecycleOwner.lifecycleScope)
    }

    /**
     * Rebuilds only when the item count differs, so a new list of the same size with different
     * items leaves the menu unchanged. Items are added with Menu.NONE order, which keeps list
     * order, and the guidelines are then recomputed from the new positions.
     */
    private fun updateMenuItems(newItems: List<BottomMenuItem>) {
        val currentMenu = binding.bottomNavigation.menu
        if (currentMenu.size != newItems.size) {
            currentMenu.clear()
            newItems.forEach {
                currentMenu
                    .add(Menu.NONE, it.id, Menu.NONE, it.title)
                    .setIcon(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            it.icon
                        )
                    )
            }
            updateBadgeGuidelines()

            // We are applying custom icon size only for Saved Jobs icon
            val index = newItems.indexOf(BottomMenuItem.SavedJobs)
            // indexOf gives -1 when Saved Jobs is absent, which is the value NOT_SELECTED holds.
            if (index != NOT_SELECTED) {
                // These are dp values converted to pixels, giving the Saved Jobs icon a 36 by 30
                // dp box.
                val iconWidth = DimensionExtensions.dpToPx(36)
                val iconHeight = DimensionExtensions.dpToPx(30)
                setMenuIconSize(index, iconWidth, iconHeight)
            }
        }
    }

    private fun setMenuIconSize(position: Int, width: Int, height: Int) {
        // Assumes the bar's first child is its BottomNavigationMenuView and that its children
        // match menu indices one to one; the cast throws otherwise.
        val menuView = binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
        val view = menuView
            .getChildAt(position)
            .findViewById<View>(R.id.navigation_bar_item_icon_view)
        // Width and height are written into the icon view's existing layout params object.
        val layoutParams = view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
    }

    /**
     * As an expression body, the when must cover every state. Visible copies its text and shows
     * the badge, and Hidden removes the badge from layout.
     */
    private fun setSavedJobsBadge(state: BottomMenuViewModel.SavedJobsBadge) = when (state) {
        is BottomMenuViewModel.SavedJobsBadge.Visible -> {
            binding.savedJobsBadge.apply {
                text = state.text
                isGone = false
            }
        }
        BottomMenuViewModel.SavedJobsBadge.Hidden -> {
            binding.savedJobsBadge.isGone = true
        }
    }

    /**
     * Any value other than Visible hides the dashboard badge.
     */
    private fun setDashboardBadge(state: BottomMenuViewModel.DashboardBadge) {
        binding.bottomNavigationDashboardBadge.isVisible =
            state == BottomMenuViewModel.DashboardBadge.Visible
    }

    /**
     * Any value other than Visible hides the daily recommendations badge.
     */
    private fun setDailyRecommendationsBadge(state: BottomMenuViewModel.DailyRecommendationsBadge) {
        binding.bottomNavigationDailyRecommendationsBadge.isVisible =
            state == BottomMenuViewModel.DailyRecommendationsBadge.Visible
    }

    /**
     * setupWithNavController installs its own item-selected listener, and the listener set next
     * replaces it. That is why the replacement navigates itself through onNavDestinationSelected,
     * whose Boolean decides whether the item gets selected. selectedItemId is read before that
     * call, so fromId is still the previous tab.
     */
    private fun setupNavigation() {
        val fragment = binding.navHostFragment.getFragment<Fragment>()
        val navController = (fragment as NavHostFragment).navController
        binding.bottomNavigation.setupWithNavController(navController)
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            viewModel.trackMenuSelection(
                fromId = binding.bottomNavigation.selectedItemId,
                toId = item.itemId
            )
            item.onNavDestinationSelected(navController)
        }

        // We are using a nested fragment to filter and control the visibility of the bottom navigation menu
        // Based on the fragment that is being shown
        // The following listener makes sure that is always in sync with the fragment that is being shown.
        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Fires for views created by direct children of the nav host only, because recursive
            // is false. Dialog fragments are skipped so they leave the bar unchanged; any other
            // fragment shows the bar unless it implements BottomMenuVisibilityProvider and returns
            // false.
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f !is DialogFragment) {
                    binding.bottomNavigation.isGone =
                        f is BottomMenuVisibilityProvider && !f.isBottomMenuVisible()
                }
            }
        }, false)
    }

    /**
     * Cancels ViewPropertyAnimator runs on these two views; this is the only cleanup done on stop.
     */
    private fun cancelAnimations() {
        binding.heartAnimation.heartAnimationLayout.animate().cancel()
        binding.savedJobsBadge.animate().cancel()
    }

    /**
     * Builds the chain in which show makes the heart visible as it starts and calls w() at its
     * end. Hide starts the badge zoom-in as it begins and removes the heart layout when it ends,
     * and zoom-in starts zoom-out when it finishes. The listeners read zoomInAnimation and
     * zoomOutAnimation when they run, so loading those later is fine.
     */
    private fun loadAnimations() {
        val context = binding.root.context

        showAnimation = AnimationUtils.loadAnimation(context, R.anim.view_slide_in_fade_in_show).apply {
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation?) {
                    binding.heartAnimation.animationView.w()
                }

                override fun onAnimationStart(animation: Animation?) {
                    binding.heartAnimation.heartAnimationLayout.isVisible = true
                }
            })
        }

        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.view_slide_out_fade_out_hide).apply {
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation?) {
                    binding.heartAnimation.heartAnimationLayout.isGone = true
                }

                override fun onAnimationStart(animation: Animation?) {
                    binding.savedJobsBadge.startAnimation(zoomInAnimation)
                }
            })
        }

        zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.view_zoom_in).apply {
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationEnd(animation: Animation?) {
                    binding.savedJobsBadge.startAnimation(zoomOutAnimation)
                }
            })
        }

        zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.view_zoom_out)
    }

    /**
     * Each guideline moves only if its menu item exists. playSavedJobsAnimation runs here as well,
     * so every rebuild also repositions the heart guidelines and passes a new end listener to i().
     */
    private fun updateBadgeGuidelines() {
        positionBadgeGuideline(
            menuItemId = R.id.savedJobsFragment,
            guidelineId = R.id.bottomNavigationSavedJobsBadgeGuideline
        )
        playSavedJobsAnimation()
        positionBadgeGuideline(
            menuItemId = R.id.manage_navigation,
            guidelineId = R.id.bottomNavigationDashboardBadgeGuideline
        )
        positionBadgeGuideline(
            menuItemId = R.id.dailyRecommendationsFragment,
            guidelineId = R.id.bottomNavigationDailyRecommendationsBadgeGuideline
        )
    }

    /**
     * Gives the overlays the bar's own elevation so they are not drawn beneath it.
     */
    private fun applyElevation() {
        binding.heartAnimation.heartAnimationLayout.elevation = binding.bottomNavigation.elevation
        binding.savedJobsBadge.elevation = binding.bottomNavigation.elevation
        binding.bottomNavigationDashboardBadge.elevation = binding.bottomNavigation.elevation
        binding.bottomNavigationDailyRecommendationsBadge.elevation = binding.bottomNavigation.elevation
    }

    /**
     * Sets a guideline at an offset inside a menu item as a fraction of the root width, treating
     * all items as equally wide. With the default 0.5 offset, position 1 of 4 gives 0.25 × 1 +
     * 0.25 × 0.5 = 0.375. If the id is not in the menu, nothing changes.
     */
    private fun positionBadgeGuideline(
        @IdRes menuItemId: Int,
        @IdRes guidelineId: Int,
        xOffsetRatio: Float = 0.5f
    ) {
        val findMenuItemPosition = findMenuItemPosition(menuItemId)
        if (findMenuItemPosition != null) {
            val (position, totalItems) = findMenuItemPosition
            val oneRawRatio = 1f / totalItems
            val constraintSet = ConstraintSet()
            // Cloning the current root constraints and applying them back changes only the named
            // guideline and keeps every other constraint.
            constraintSet.clone(binding.root)
            constraintSet.setGuidelinePercent(
                guidelineId,
                oneRawRatio * position + oneRawRatio * xOffsetRatio
            )
            constraintSet.applyTo(binding.root)
        }
    }

    /**
     * Places the start and end guidelines at the Saved Jobs item's left and right edges. For
     * position 2 of 4 they land at 0.5 and 0.75, so the heart overlay spans that tab.
     */
    private fun playSavedJobsAnimation() {
        // Calculate the position of the Saved jobs menu item
        val findMenuItemPosition = findMenuItemPosition(R.id.savedJobsFragment)
        if (findMenuItemPosition != null) {
            val (position, totalItems) = findMenuItemPosition
            val oneRawRatio = 1f / totalItems
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            constraintSet.setGuidelinePercent(
                R.id.logoHeartGuidelineAnimationStart,
                oneRawRatio * position
            )
            constraintSet.setGuidelinePercent(
                R.id.logoHeartGuidelineAnimationEnd,
                oneRawRatio * (position + 1)
            )
            constraintSet.applyTo(binding.root)

            // hide the heart once its animation has finished
            binding.heartAnimation.animationView.i(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.heartAnimation.heartAnimationLayout.startAnimation(hideAnimation)
                }
            })
        }
    }

    /**
     * Returns the first matching index paired with the menu size, or null if no item has that id;
     * a found item means the size is at least 1, so callers never divide by zero.
     */
    private fun findMenuItemPosition(@IdRes id: Int): Pair<Int, Int>? {
        val currentMenu = binding.bottomNavigation.menu

        for (i in 0 until currentMenu.size) {
            val item = currentMenu[i]
            if (item.itemId == id) {
                return i to binding.bottomNavigation.menu.size
            }
        }

        return null
    }

    companion object {
        /**
         * Matches the -1 that List.indexOf returns for a missing element.
         */
        private const val NOT_SELECTED = -1
    }
}
