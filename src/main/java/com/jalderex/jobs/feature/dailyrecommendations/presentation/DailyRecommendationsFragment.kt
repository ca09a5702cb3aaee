/*
 * Shows the daily job recommendations screen in Compose and turns its one-off events into
 * navigation and snackbars. The view is a ComposeView that gets the screen ViewModel from Koin and
 * draws its state inside a Scaffold with a snackbar host. Every user callback goes straight to
 * that ViewModel. Three effects collect separate streams: screen actions, job-action effects and
 * sign-in results from the activity-scoped AuthViewModel. When a save needs sign-in, the second
 * effect opens the auth drawer, and the third later resumes or clears the pending save based on
 * the result.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.findNavController
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.components.compose.newComposeView
import com.jalderex.jobs.components.compose.snackbar.AppSnackbarHost
import com.jalderex.jobs.components.compose.snackbar.SnackbarDelegate
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.inlinesearch.ComesFromScreen
import com.jalderex.jobs.feature.inlinesearch.InlineSearchParameters
import com.jalderex.jobs.feature.jobs.actions.presentation.JobActionHandler
import com.jalderex.jobs.feature.main.auth.presentation.AuthViewModel
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom.SaveJob.DailyRecommendations as SaveJobDailyRecommendations
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DailyRecommendationsFragment : BaseFragment() {
    override val layoutId: Int = 0

    // Shared with the hosting activity
    private val viewModel: AuthViewModel by activityViewModel()

    /**
     * The whole UI is built in Compose, so the inflater, container and saved state are ignored.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        newComposeView(requireContext()) {
            // This comes from the composition's ViewModelStoreOwner rather than the activity,
            // unlike the AuthViewModel field, so screen state stays with this screen.
            val vm = koinViewModel<DailyRecommendationsViewModel>()
            // Each new state emitted by the ViewModel recomposes the screen.
            val state by vm.getStateFlow().collectAsState()
            // remember keeps one delegate across recompositions, so snackbars requested from the
            // event collector below reach the same host the Scaffold draws.
            val snackbarDelegate = remember { SnackbarDelegate(SnackbarHostState()) }

            Scaffold(
                snackbarHost = { AppSnackbarHost(snackbarDelegate = snackbarDelegate) },
            ) {
                // The callbacks are passed by position after modifier, so their order must match
                // the screen's parameters. Two references with the same signature could be swapped
                // and still compile.
                DailyRecommendationsScreen(
                    state = state,
                    modifier = Modifier.padding(it),
                    vm::onJobClicked,
                    vm::onHeartIconClicked,
                    vm::onJobSwipedLeft,
                    vm::onJobSwipedRight,
                    vm::onGoToSearchCLicked,
                    vm::onJobRelevanceQuestionYesClicked,
                    vm::onJobRelevanceQuestionNoClicked,
                    vm::onJobListShown,
                    vm::onJobListItemShown,
                    vm::onListScrollStopped,
                )
            }

            // A Unit key starts the collector once per composition instead of on every
            // recomposition. collectLatest cancels handling of the previous event when a newer one
            // arrives, so a suspended snackbar display is dropped.
            LaunchedEffect(Unit) {
                vm.getEventFlow()
                    .collectLatest {
                        when (it) {
                            is DailyRecommendationsViewModel.Action.GoToDetails ->
                                findNavController().navigateSafeDirections(
                                    DailyRecommendationsDirections.actionToJobDetails(
                                        it.id,
                                        UserCameToJobFrom.DailyRecommendations(it.position),
                                    ),
                                )

                            is DailyRecommendationsViewModel.Action.ShowSnackbar ->
                                snackbarDelegate.showSnackbar(it.snackbarState)

                            // Search opens with only its origin set, marking this screen as the
                            // entry point.
                            DailyRecommendationsViewModel.Action.GoToSearch ->
                                findNavController().navigateSafeDirections(
                                    DailyRecommendationsDirections.actionToInlineSearch(
                                        InlineSearchParameters(
                                            comesFromScreen = ComesFromScreen.DailyRecommendations,
                                        ),
                                    ),
                                )
                        }
                    }
            }
            LaunchedEffect(Unit) {
                vm.getJobActionEvents().collectLatest {
                    when (it) {
                        // Only the auth drawer effect is handled here, and every other job-action
                        // effect is ignored. The SaveJob origin tells the auth flow why sign-in
                        // was requested.
                        JobActionHandler.JobActionEffect.GoToAuthDrawer ->
                            findNavController().navigateSafeDirections(
                                JobsNavDirections
                                    .toAuthDrawerFragment(SaveJobDailyRecommendations),
                            )

                        else -> Unit
                    }
                }
            }
            // Sign-in results come through the activity-scoped AuthViewModel, so the outcome of
            // the auth flow opened above still reaches this screen. Success resumes the pending save, and
            // failure drops the pending job actions.
            LaunchedEffect(Unit) {
                viewModel.events.collectLatest {
                    when (it) {
                        AuthViewModel.SignInResult.SignInSuccess -> vm.resumePendingSave()
                        AuthViewModel.SignInResult.SignInFailed -> vm.clearJobActions()
                        else -> Unit
                    }
                }
            }
        }
}
