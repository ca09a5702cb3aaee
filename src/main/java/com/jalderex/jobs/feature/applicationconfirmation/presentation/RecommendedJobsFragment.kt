/*
 * Shows a list of recommended jobs, driven by a view model built from this screen's navigation
 * arguments. onViewCreated gives a view manager the binding, the image loader and four view-model
 * callbacks, then starts two lifecycle-scoped collectors. One renders each emitted state and the
 * other consumes one-shot actions for navigation, error snackbars and external links. Both
 * collectors run only while the fragment is at least started.
 */
package com.jalderex.jobs.feature.applicationconfirmation.presentation

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.utils.openUri
import com.jalderex.jobs.databinding.RecommendedJobsBinding
import com.jalderex.jobs.feature.applicationconfirmation.presentation.ApplicationConfirmationViewModel.Action
import com.jalderex.jobs.feature.applicationconfirmation.presentation.ApplicationConfirmationViewModel.ViewState
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class RecommendedJobsFragment : BaseFragment(), BottomNavVisibility, KoinComponent {

    override val layoutResId = R.layout.fragment_application_confirmation

    private val navArgs: RecommendedJobsFragmentArgs by navArgs()
    /**
     * The view model is created lazily on first access, reading the navigation arguments at that
     * moment; parametersOf passes them by position, so this order must match what the view model's
     * definition expects.
     */
    private val viewModel: ApplicationConfirmationViewModel by viewModel {
        parametersOf(navArgs.jobId, navArgs.userCameFrom, navArgs.externalJobLink)
    }

    private val imageLoader: ImageLoader by inject()
    private val binding by viewBinding(RecommendedJobsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callbacks are method references, so taps handled by the view manager go straight to
        // the view model, which answers through the state or action streams below.
        bindViewManager(
            RecommendedJobsViewManager(
                binding,
                imageLoader,
                viewModel::sendGoBack,
                viewModel::openJobDetails,
                viewModel::onJobHeartClicked,
                viewModel::sendGoToSearch
            )
        )

        collectState()
    }

    private fun collectState() {
        lifecycleScope.launchWhenStarted {
            // receiveAsFlow takes each action out of the channel as it is collected, so an action
            // is handled once and is not replayed when the view is recreated.
            viewModel.events.receiveAsFlow().collect { screenAction ->
                when (screenAction) {
                    Action.GoBack -> navigateBack()
                    Action.GoToSearch -> navigateBack()
                    Action.NetworkError -> showNoInternet(
                        requireView(),
                        binding.recommendedJobsListBottomAnchor
                    )
                    Action.SomethingWentWrongError -> showSomethingWrong(
                        requireView(),
                        binding.recommendedJobsListBottomAnchor
                    )
                    is Action.OpenExternalJobLink -> {
                        val uri = Uri.parse(screenAction.externalJobLink)
                        // When openUri returns false, the generic error snackbar is shown instead.
                        if (!openUri(uri)) {
                            showSomethingWrong(requireView(), binding.recommendedJobsListBottomAnchor)
                        }
                    }
                    is Action.OpenJobDetails -> {
                        // The job id and source come from the action itself, not from this
                        // screen's navigation arguments.
                        val directions = RecommendedJobsFragmentDirections
                            .actionJobRecommendedListToJobDetailsFragment(
                                jobId = screenAction.jobId,
                                source = screenAction.source
                            )
                        findNavController().navigateSafeDirections(directions)
                    }
                }
            }
        }
    }

    private fun bindViewManager(viewManager: RecommendedJobsViewManager) {
        lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect { state ->

                viewManager.setHeader(state.recommendedJobsTitle)

                // Error, network error and empty list states all show the same no-matches view, so
                // the list area alone does not tell them apart.
                when (val listState = state.stateList) {
                    is ViewState.Ready -> viewManager.showJobs(listState.recommendedList)
                    is ViewState.Loading -> viewManager.showLoading()
                    ViewState.SomethingWentWrong -> viewManager.showNoMatches()
                    ViewState.NetworkErrorState -> viewManager.showNoMatches()
                    ViewState.Empty -> viewManager.showNoMatches()
                }
            }
        }
    }
}
