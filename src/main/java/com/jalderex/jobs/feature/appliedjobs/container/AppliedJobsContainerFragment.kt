/*
 * Hosts the applied-jobs screen: a tab strip above a child AppliedJobsFragment, with tab clicks,
 * toolbar up and system back all forwarded to AppliedJobsContainerViewModel. The view model's
 * state is rendered onto the tabs by AppliedJobsTabsController. Its one-shot actions either swap
 * in a child for a tab or pop this screen with a result. Scroll offsets arriving through
 * onScrolled drive a HideOnScrollAnimator, whose callback keeps the toolbar's scroll look in step
 * with the tabs.
 */
package com.jalderex.jobs.feature.appliedjobs.container

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.setResultAndPop
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.toolbar.ScrollColorAnimator
import com.jalderex.jobs.components.ui.toolbar.ScrollStateHandler
import com.jalderex.jobs.components.ui.toolbar.ScrollStateHandler.ScrollState
import com.jalderex.jobs.databinding.AppliedJobsContainerBinding
import com.jalderex.jobs.feature.appliedjobs.AppliedJobsFragment
import com.jalderex.jobs.utils.animation.AnimationEdge
import com.jalderex.jobs.utils.animation.HideOnScrollAnimator
import com.jalderex.jobs.utils.animation.VisibilityState
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.measureAndLayout
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppliedJobsContainerFragment : BaseFragment(), AppliedJobsTabs {

    override val layoutId: Int = R.layout.fragment_applied_jobs_container

    private val binding: AppliedJobsContainerBinding by viewBinding { fragment ->
        AppliedJobsContainerBinding.bind(fragment.requireView())
    }

    private val viewModel: AppliedJobsContainerViewModel by viewModel()

    private lateinit var toolbarController: ScrollStateHandler
    /**
     * Null until setupTabsAnimation runs, so onScrolled drops any offset reported before then.
     */
    private var tabsAnimator: HideOnScrollAnimator? = null


    override fun onScrolled(offset: Int) {
        tabsAnimator?.onScrolled(offset)
    }

    /**
     * Reads the wrapper's current laid-out height, which is zero if asked before the view has been
     * laid out.
     */
    override fun getTabsHeight(): Int = binding.tabsWrapper.height

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val tabsController = AppliedJobsTabsController(binding)

        observeTabState(tabsController)
        setupTabsAnimation()
        setupListeners()
        observeNavigationEffects()
    }

    private fun showTab(tab: AppliedJobsTab) {
        childFragmentManager.commit {
            // replace removes the previous child, so every OpenTab builds a fresh
            // AppliedJobsFragment; the tab travels in its arguments, so it survives fragment
            // recreation.
            replace(
                binding.appliedJobsContainerContent.id,
                AppliedJobsFragment().apply {
                    arguments = Bundle().apply { putParcelable("ARG_APPLIED_JOBS_TAB", tab) }
                }
            )
        }
    }

    private fun observeTabState(tabsController: AppliedJobsTabsController) {
        viewLifecycle.launchWhenStarted {
            viewModel.state.collect { state -> tabsController.render(state) }
        }
    }

    private fun setupListeners() {
        binding.tabAll.setOnClickListener { viewModel.selectTab(AppliedJobsTab.All) }
        binding.tabOpen.setOnClickListener { viewModel.selectTab(AppliedJobsTab.Opened) }
        binding.tabClosed.setOnClickListener { viewModel.selectTab(AppliedJobsTab.Closed) }
        binding.toolbar.setNavigationOnClickListener { viewModel.onNavigateUpClicked() }

        // Bound to viewLifecycleOwner, so this back override goes away with the view; while it
        // exists, system back is decided by the view model rather than popping directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackPressed()
        }
    }


    private fun setupTabsAnimation() {
        binding.tabsWrapper.measureAndLayout()
        // Assigned before the animator below is created, because that animator's callback reads
        // this lateinit field.
        toolbarController = ScrollColorAnimator(binding.tabsWrapper)
        tabsAnimator = HideOnScrollAnimator(binding.tabsWrapper, AnimationEdge.TOP) { visibility, offset ->
            // Keep the toolbar's look in step with the tabs' visibility
            val state = when {
                // Shown at the very top restores DEFAULT; shown at a nonzero offset, such as 120,
                // maps to null, and the toolbar keeps whatever state it already has.
                visibility == VisibilityState.SHOWN && offset == 0 -> ScrollState.DEFAULT
                visibility == VisibilityState.HIDDEN -> ScrollState.SCROLLED
                else -> null
            }
            state?.let {
                toolbarController.applyState(it)
                binding.toolbar.setScrollState(it)
            }
        }
    }

    private fun observeNavigationEffects() {
        viewLifecycle.launchWhenStarted {
            // receiveAsFlow hands each action to one collector only once, so an OpenTab or Reload
            // is not replayed when collection restarts.
            viewModel.getActions().receiveAsFlow().collect { event ->
                when (event) {
                    is AppliedJobsContainerViewModel.UiEvent.OpenTab -> showTab(event.tab)
                    // Pops this destination and hands the caller AppliedJobsContainerResult as the
                    // result.
                    AppliedJobsContainerViewModel.UiEvent.Reload -> findNavController().setResultAndPop(AppliedJobsContainerResult)
                }
            }
        }
    }

}
