/*
 * Runs the registration journey as a Compose screen whose view model is built from the navigation
 * arguments source and postRegistrationData. State flows from the view model into
 * RegistrationJourneyScreen, and each user action goes back either to a view model method or to a
 * fragment helper that navigates. Results from the discard dialog and the cover letter screen are
 * observed through the nav controller and passed to the view model. The system back button is
 * routed to the view model's previous-screen step. The journey ends either by popping with a
 * RegistrationResult or by jumping to recommended jobs.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.newComposeView
import com.jalderex.jobs.components.compose.snackbar.AppSnackbarHost
import com.jalderex.jobs.components.compose.snackbar.SnackbarDelegateKt
import com.jalderex.jobs.components.navigation.navigateSafe
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.navigation.result.setResultAndPop
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.DiscardResult
import com.jalderex.jobs.feature.application.coverletter.CoverLetterResult
import com.jalderex.jobs.feature.application.coverletter.UserCameToCoverLetterFrom
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationResult
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RegistrationJourneyFragment : BaseFragment(), BottomNavVisibility {

    override val bottomNavItemId: Int = 0

    private val navArgs by navArgs<RegistrationJourneyFragmentArgs>()
    /**
     * The parameter block runs lazily on first access of viewModel, so navArgs are read only once
     * the fragment's arguments are available.
     */
    private val viewModel: RegistrationJourneyViewModel by viewModel {
        parametersOf(
            navArgs.source,
            navArgs.postRegistrationData
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = newComposeView(requireContext()) {
        // RegistrationState() is shown until the flow emits its first value, and each later
        // emission triggers recomposition.
        val state by viewModel.stateFlowLazy.collectAsState(RegistrationState())
        // rememberSnackbarDelegate stands in its compiled form (Java): no host state given (bit 0).
        val snackbarDelegate = SnackbarDelegateKt.rememberSnackbarDelegate(null, currentComposer, 0, 1)
        // This scope is tied to the composition, so pending snackbar launches are cancelled when
        // the view leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // The screen's arguments are passed by position, so their order must match the parameter
        // list of RegistrationJourneyScreen.
        Scaffold(
            snackbarHost = { AppSnackbarHost(snackbarDelegate = snackbarDelegate) },
            content = { paddingValues ->
                RegistrationJourneyScreen(
                    Modifier.padding(paddingValues),
                    state,
                    { event -> coroutineScope.launch { snackbarDelegate.showSnackbar(event) } },
                    viewModel::dismissEvent,
                    viewModel::onPreviousScreen,
                    viewModel::onContinueClicked,
                    viewModel::onUploadLaterClicked,
                    ::onGoBackProcess,
                    ::openDiscardDialog,
                    ::openCvVisibilityInfo,
                    ::openRecommendedJobs,
                    ::openCoverLetterModal
                )
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both are set up here rather than in onCreate so they bind to viewLifecycleOwner and are
        // registered again whenever the view is recreated.
        observeNavigationResults()
        registerBackHandler()
    }

    private fun observeNavigationResults() {
        // The block waits until the view lifecycle reaches STARTED before it looks up the nav
        // controller and attaches the observers.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val navController = findNavController()
            // Results are matched by the pair of this destination and the discard dialog, and
            // anything that is not a DiscardResult is ignored.
            navController.observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.registrationJourneyFragment, R.id.discardDialog)
            ) { result ->
                if (result is DiscardResult) viewModel.discardRegistration(result)
            }
            // This is the return path for openCoverLetterModal: a CoverLetterResult coming back
            // from the full-screen editor forwards its letter to the view model.
            navController.observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.registrationJourneyFragment, R.id.editCoverLetterFullScreen)
            ) { result ->
                if (result is CoverLetterResult) viewModel.onLetterSelected(result.coverLetter)
            }
        }
    }

    private fun registerBackHandler() {
        // While the view exists this callback consumes every back press, so the view model decides
        // whether to step back or leave instead of the default pop.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onPreviousScreen()
        }
    }

    private fun onGoBackProcess(result: RegistrationResult) {
        // The result is handed to the previous destination before this fragment is removed from
        // the back stack.
        findNavController().setResultAndPop(result)
    }

    private fun openCoverLetterModal() {
        findNavController().navigateSafeDirections(
            RegistrationJourneyFragmentDirections.actionRegistrationJourneyToCoverLetter(
                UserCameToCoverLetterFrom.RegistrationJourney
            )
        )
    }

    private fun openCvVisibilityInfo() {
        // This is a one-way navigation, since no result from this screen is observed.
        findNavController().navigateSafeDirections(RegistrationJourneyFragmentDirections.actionRegistrationJourneyToCvVisibilityInfoScreen())
    }

    private fun openDiscardDialog() {
        // The user's choice comes back as a DiscardResult through the first observer in
        // observeNavigationResults.
        findNavController().navigateSafeDirections(
            RegistrationJourneyFragmentDirections.actionRegistrationJourneyToDiscardModal()
        )
    }

    private fun openRecommendedJobs(
        event: RegistrationEvent.NavigationEvent.GoToApplicationConfirmation
    ) = with(findNavController()) {
        // Popping job details inclusively also removes any destinations above it, including this
        // journey, so back from recommended jobs skips both.
        popBackStack(R.id.jobDetailsFragment, inclusive = true)
        // The bundle keys must match the argument names declared for the recommended jobs
        // destination, because they are passed as raw strings.
        navigateSafe(
            directionsId = R.id.recommendedJobsFragment,
            args = bundleOf(
                "jobId" to event.jobId,
                "userCameFrom" to event.userCameFrom,
                "externalJobLink" to event.externalJobLink
            )
        )
    }
}
