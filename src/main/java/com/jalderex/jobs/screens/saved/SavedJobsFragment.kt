/*
 * Hosts a two-tab screen whose tab content is shown in a nested navigation host. Tapping a tab
 * makes it unclickable, re-enables the other tab, logs an analytics tap and moves the child
 * controller to that tab's destination. Child screens call back through the parent interface to
 * read the active tab name, to switch collapsing-toolbar scrolling on or off, and to post an
 * unsaved-job result to the outer navigation controller. An offset listener fades the header
 * background as the app bar collapses. It is attached when the view starts and removed when the
 * view is destroyed.
 */
package com.jalderex.jobs.screens.saved

import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.track
import com.jalderex.jobs.core.navigation.ReedNavHostFragment
import com.jalderex.jobs.core.navigation.navigateFromUser
import com.jalderex.jobs.core.navigation.result.setNavigationResult
import com.jalderex.jobs.screens.saved.AppBarOffsetListener
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.databinding.FragmentSavedJobsBinding

class SavedJobsFragment : BaseFragment(), SavedJobsParent, SavedJobsListener {
    override val layoutId: Int = R.layout.fragment_saved_jobs

    private val navArgs: SavedJobsFragmentArgs by navArgs()
    private val viewBinding by viewBinding(FragmentSavedJobsBinding::bind)

    // Fades the header background out as the app bar collapses.
    private val appBarListener = object : AppBarOffsetListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {}
        // Alpha is (range + offset) / range, and the offset runs from 0 down to -range. With range
        // 200 and offset -50, alpha is 150 / 200 = 0.75. A zero range gives full opacity instead
        // of dividing by zero.
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            super.onOffsetChanged(appBarLayout, verticalOffset)
            viewBinding.background.alpha =
                if (appBarLayout.totalScrollRange == 0) 1f
                else (appBarLayout.totalScrollRange + verticalOffset).toFloat() / appBarLayout.totalScrollRange
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the nested host is missing or has another type, the controller is null. Tab taps then
        // only change tab state and log analytics, without navigating.
        val savedJobsNavHost =
            childFragmentManager.findFragmentById(R.id.savedJobsNavigationHost) as? ReedNavHostFragment
        val savedJobsNavController = savedJobsNavHost?.navController

        with(navArgs) {
            if (navArgs.showBackButton) {
                viewBinding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
            } else {
                viewBinding.toolbar.navigationIcon = null
            }
        }

        // The listener is tied to the view lifecycle because it reads viewBinding, so it is
        // detached when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object :
            DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                viewBinding.appBar.addOnOffsetChangedListener(appBarListener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                viewBinding.appBar.removeOnOffsetChangedListener(appBarListener)
            }
        })

        viewBinding.savedTab.setOnClickListener {
            // Disabling the tapped tab stops repeat taps from navigating again to the destination
            // already shown. Re-enabling the other tab lets the user switch back.
            disableTab(viewBinding.savedTab)
            enableTab(viewBinding.hiddenTab)
            // sourceView names the tab being left, so a tap on the saved tab is logged as coming
            // from the hidden view.
            track(
                event = "saved_jobs_tapped",
                eventType = AnalyticsEventType.TAP,
                sourceView = "HiddenJobsView"
            )
            savedJobsNavController?.navigateFromUser(R.id.action_child_savedTabFragment)
        }
        viewBinding.hiddenTab.setOnClickListener {
            disableTab(viewBinding.hiddenTab)
            enableTab(viewBinding.savedTab)
            track(
                event = "hidden_jobs_tapped",
                eventType = AnalyticsEventType.TAP,
                sourceView = "SavedJobsView"
            )
            savedJobsNavController?.navigateFromUser(R.id.action_child_hiddenTabFragment)
        }
    }

    private fun disableTab(tab: View) {
        tab.isClickable = false
        tab.isFocusable = false
    }

    private fun enableTab(tab: View) {
        tab.isClickable = true
        tab.isFocusable = true
    }

    private fun onBackClicked(view: View) {
        track(
            event = "back_arrow_tapped",
            eventType = AnalyticsEventType.TAP
        )
        findNavController().navigateUp()
    }

    /**
     * Only the checked state of savedTab is read. Anything else, including no tab being checked,
     * reports the hidden tab.
     */
    override fun getActiveTabName(): String {
        return if (viewBinding.savedTab.isChecked) "SavedJobsView" else "HiddenJobsView"
    }

    override fun enableScrolling() {
        val params = viewBinding.collapsingToolbar
            .layoutParams as AppBarLayout.LayoutParams
        // SCROLL lets the collapsing toolbar move with the content, EXIT_UNTIL_COLLAPSED stops it
        // at its minimum height, and SNAP settles it fully open or fully collapsed.
        params.scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        // Assigning layoutParams again requests a new layout, so the changed flags take effect.
        viewBinding.collapsingToolbar.layoutParams = params
    }

    override fun disableScrolling() {
        val params = viewBinding.collapsingToolbar
            .layoutParams as AppBarLayout.LayoutParams
        // Zero flags pin the collapsing toolbar so it no longer scrolls away.
        params.scrollFlags = 0
        viewBinding.collapsingToolbar.layoutParams = params
    }

    override fun returnUnsavedResult() {
        // The result goes to the outer navigation controller, not the child one, and carries the
        // default value of true.
        findNavController().setNavigationResult(JobUnsavedActionResult())
    }
}
