/*
 * Runs the applied-jobs screen: a tab strip with All, Opened and Closed tabs, a back button, and a
 * container that holds a list fragment for the selected tab. Tab clicks and back presses go to the
 * view model, which decides what happens next. While the fragment is started it collects two
 * streams from the view model: UI state, which goes to a renderer, and navigation events, which
 * either swap in a new list or post a result. The tab strip slides in and out through an animator
 * that is fed scroll offsets from outside.
 */
package com.jalderex.jobs.screens.manage.applied.container

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.animation.SlideEdge
import com.jalderex.jobs.components.animation.ViewSlideAnimator
import com.jalderex.jobs.core.coroutines.scopeFor
import com.jalderex.jobs.core.extensions.prepareForSlide
import com.jalderex.jobs.core.kotlin.KotlinDefaults
import com.jalderex.jobs.core.navigation.result.setResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.databinding.FragmentAppliedJobsContainerBinding
import com.jalderex.jobs.screens.manage.applied.AppliedJobsListFragment
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppliedJobsContainerFragment : BaseFragment(), AppliedJobsContainerView {

    override val screenName: String = "MyApplicationsView"

    override val layoutId: Int = R.layout.fragment_applied_jobs_container

    /**
     * Null until setupTabsAnimation runs in onViewCreated, so scroll callbacks that arrive earlier
     * do nothing.
     */
    private var tabsAnimator: ViewSlideAnimator? = null

    private val viewModel: AppliedJobsContainerViewModel by viewModel()

    private val binding: FragmentAppliedJobsContainerBinding
            by viewBinding(FragmentAppliedJobsContainerBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeUiState(AppliedJobsRenderer(binding = binding))
        setupTabsAnimation()
        setupListeners()
        observeNavigation()
    }

    /**
     * Reads the measured height, which is 0 until the wrapper has been laid out.
     */
    override fun getTabsHeight(): Int = binding.appliedJobsContainerTabsWrapper.height

    override fun onTabsScrolled(dy: Int) {
        tabsAnimator?.onScrolled(dy)
    }

    private fun observeNavigation() {
        // launchWhenStarted pauses collection below STARTED, and receiveAsFlow hands each channel
        // event to only one collector.
        scopeFor().launchWhenStarted {
            viewModel
                .navigationEvents()
                .receiveAsFlow()
                .collect { event ->
                    KotlinDefaults.exhaustive(
                        when (event) {
                            AppliedJobsContainerViewModel.AppliedJobsNavigationEvent.NavigateBack ->
                                findNavController().setResult(AppliedJobsContainerResult)

                            is AppliedJobsContainerViewModel.AppliedJobsNavigationEvent.ShowTab ->
                                showTab(tab = event.tab)
                        }
                    )
                }
        }
    }

    private fun observeUiState(renderer: AppliedJobsRenderer) {
        scopeFor().launchWhenStarted {
            viewModel.uiState().collect(renderer::render)
        }
    }

    private fun showTab(tab: AppliedJobsTab) {
        // replace drops the previous list fragment, so every tab switch builds a new list and no
        // list state is kept between tabs.
        childFragmentManager.beginTransaction()
            .replace(
                binding.appliedJobsContainerListWrapper.id,
                AppliedJobsListFragment().apply {
                    arguments = Bundle().apply {
                        // The list fragment has to read the tab under this same key.
                        putParcelable("ARG_APPLIED_JOBS_TAB", tab)
                    }
                }
            ).commit()
    }

    private fun setupListeners() {
        binding.appliedJobsAllTab.setOnClickListener(::onAllTabClicked)
        binding.appliedJobsOpenedTab.setOnClickListener(::onOpenedTabClicked)
        binding.appliedJobsClosedTab.setOnClickListener(::onClosedTabClicked)
        binding.appliedJobsBackImg.setOnClickListener(::onBackButtonClicked)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed. While
        // the view exists, system back goes to the view model instead of the default pop.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) { viewModel.onBackPressed() }
    }


    /**
     * The unused View parameter lets the method be passed as a click-listener reference.
     */
    private fun onAllTabClicked(v: View) {
        viewModel.selectTab(AppliedJobsTab.All)
    }

    private fun onOpenedTabClicked(v: View) {
        viewModel.selectTab(AppliedJobsTab.Opened)
    }

    private fun onClosedTabClicked(v: View) {
        viewModel.selectTab(AppliedJobsTab.Closed)
    }

    private fun onBackButtonClicked(v: View) {
        viewModel.onBackClicked()
    }

    private fun setupTabsAnimation() {
        // The wrapper is prepared for sliding before the animator is built around it.
        binding.appliedJobsContainerTabsWrapper.prepareForSlide()

        tabsAnimator = ViewSlideAnimator(
            view = binding.appliedJobsContainerTabsWrapper,
            edge = SlideEdge.TOP,
            true
        )
    }

}
