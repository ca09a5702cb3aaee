/*
 * Hosts the saved and hidden job tabs under a collapsing app bar, swapping a child fragment in one
 * container as the user picks a tab. onViewCreated installs the first tab, applies the feature
 * flag and the fullscreen argument, and ties the offset listener to the view lifecycle. Child tabs
 * call enableHeaderScroll() or disableHeaderScroll() to let the header collapse or pin it, and
 * each call also resets topView's elevation. The fullscreen argument decides both the toolbar's up
 * button and whether the bottom navigation shows.
 */
package com.jalderex.jobs.feature.saved

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.AppBarLayout
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.setBackStackResult
import com.jalderex.jobs.components.ui.AppBarStateListener
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.utils.awaitPost
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.feature.saved.hiddenTab.HiddenJobsTabFragment
import com.jalderex.jobs.feature.saved.savedTab.SavedJobsTabFragment
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SavedJobsFragment : BaseFragment(), SavedJobsActions, BottomNavVisibility {
    override val layoutRes: Int = R.layout.fragment_saved_jobs

    private val navArgs by navArgs<SavedJobsFragmentArgs>()
    private val featureFlags: FeatureFlagMapper by inject()

    private val binding by viewBinding(BindingFactory())

    /**
     * Read once, on first access; later enableHeaderScroll() calls restore this value, not any elevation set
     * since.
     */
    private val topViewElevation by lazy {
        binding.topView.elevation
    }

    private val appBarListener = object : AppBarStateListener() {
        override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
        }

        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed, so a range
        // of 200 with offset -50 gives alpha 150/200 = 0.75, and fully collapsed gives 0. A zero
        // range would divide by zero, so the tabs stay opaque instead.
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            super.onOffsetChanged(appBarLayout, verticalOffset)
            // Fade the tabs out as the app bar collapses
            binding.savedJobsTabs.alpha =
                if (appBarLayout.totalScrollRange == 0) 1f
                else (appBarLayout.totalScrollRange + verticalOffset).toFloat() / appBarLayout.totalScrollRange
        }
    }

    private fun deactivateTab(tab: View) {
        tab.isClickable = false
        tab.isFocusable = false
    }

    /**
     * applyDimension scales by screen density and toInt() truncates, so 90dp at density 2.75 gives
     * 247.5 and then 247 px.
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    private fun activateTab(tab: View) {
        tab.isClickable = true
        tab.isFocusable = true
    }

    private fun topElevation() = topViewElevation

    private fun setHeaderHeightDefault() {
        binding.titleToolBar.layoutParams.height = dpToPx(90)
    }

    private fun setExpandedTitleMargin() {
        binding.titleToolBar.expandedTitleMarginBottom = dpToPx(12)
    }

    private fun animateElevation(offsetDp: Float) {
        viewLifecycle.launch {
            // Elevation is set only once awaitPost() on topView resumes, not during enableHeaderScroll() or
            // disableHeaderScroll().
            binding.topView.awaitPost()
            binding.topView.elevation = offsetDp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the fragment manager restores the last child fragment, so the saved tab
        // is only added when the container is empty.
        if (childFragmentManager.findFragmentById(R.id.savedJobsContentContainer) == null) {
            childFragmentManager.beginTransaction().replace(
                R.id.savedJobsContentContainer,
                SavedJobsTabFragment()
            ).commit()
        }

        // With the tabs gone, the header drops to 90dp and the expanded title sits 12dp above its
        // bottom.
        if (featureFlags.isEnabled(FeatureFlag.HIDE_HIDDEN_JOBS)) {
            binding.savedJobsTabs.visibility = View.GONE
            setHeaderHeightDefault()
            setExpandedTitleMargin()
        }

        if (navArgs.fullscreen) {
            binding.savedJobsToolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        } else {
            // Without an up button, the toolbar also drops its content insets so the title is not
            // indented.
            binding.savedJobsToolbar.apply {
                navigationIcon = null
                setContentInsetsAbsolute(0, 0)
            }
        }

        // The observer follows the view lifecycle, so appBarListener is attached when the view
        // starts and detached when that view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                binding.topView.addOnOffsetChangedListener(appBarListener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                binding.topView.removeOnOffsetChangedListener(appBarListener)
            }
        })

        // The selected tab becomes unclickable so tapping it again cannot rebuild the same child,
        // and the other tab is re-enabled; each switch puts a new fragment instance in the
        // container.
        binding.savedTab.setOnClickListener {
            deactivateTab(binding.savedTab)
            activateTab(binding.hiddenTab)
            childFragmentManager.beginTransaction().apply {
                replace(R.id.savedJobsContentContainer, SavedJobsTabFragment())
            }.commit()
        }
        binding.hiddenTab.setOnClickListener {
            deactivateTab(binding.hiddenTab)
            activateTab(binding.savedTab)
            childFragmentManager.beginTransaction().apply {
                replace(R.id.savedJobsContentContainer, HiddenJobsTabFragment())
            }.commit()
        }
    }

    override fun enableHeaderScroll() {
        (binding.titleToolBar.layoutParams as AppBarLayout.LayoutParams).apply {
            // SCROLL lets the toolbar scroll off, EXIT_UNTIL_COLLAPSED stops it at its collapsed
            // height, and SNAP settles it fully open or collapsed when scrolling ends;
            // requestLayout() makes the changed params take effect.
            scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        }.also {
            binding.titleToolBar.requestLayout()
        }
        animateElevation(topElevation())
    }

    override fun disableHeaderScroll() {
        (binding.titleToolBar.layoutParams as AppBarLayout.LayoutParams).apply {
            // Zero flags pin the header; reassigning layoutParams triggers the relayout.
            scrollFlags = 0
        }.also {
            binding.titleToolBar.layoutParams = it
        }
        // A pinned header gets no elevation; enableHeaderScroll() puts back the stored value.
        animateElevation(0.0f)
    }

    override fun reportJobUnsaved() {
        // The result goes through setBackStackResult on the nav controller, for the previous
        // destination to read.
        findNavController().setBackStackResult(JobUnsavedActionResult())
    }

    /**
     * The bottom navigation is hidden in fullscreen mode, the same mode that shows the up button.
     */
    override fun isBottomNavVisible() = !navArgs.fullscreen
}
