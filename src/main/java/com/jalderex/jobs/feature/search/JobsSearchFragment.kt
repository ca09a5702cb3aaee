/*
 * Runs the job search home screen: a browse button showing a job count, a horizontal list of
 * recent searches, a Compose carousel of suggested actions, sign-in and register buttons, and a
 * logo. SearchViewModel exposes LiveData and flows that the fragment renders. User taps and
 * results returned from the about-yourself sheet, the desired salary drawer and the registration
 * journey go back to it as method calls. Navigation events from the view model arrive wrapped, and
 * handleEffect turns each one into navigation, a call on the shared AuthViewModel, or a snackbar.
 * All observers are registered in onViewCreated against the view's lifecycle owner, and onResume
 * asks the view model to retry every time the screen comes back to the foreground.
 */
package com.jalderex.jobs.feature.search

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.AppTheme
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSuccess
import com.jalderex.jobs.databinding.JobSearchFragmentBinding
import com.jalderex.jobs.feature.aboutyouself.presentation.CompleteProfileResult
import com.jalderex.jobs.core.auth.AuthenticationSignInType
import com.jalderex.jobs.feature.desiredsalary.presentation.DesiredSalaryDrawerResult
import com.jalderex.jobs.feature.inlinesearch.ComesFromScreen
import com.jalderex.jobs.feature.inlinesearch.InlineSearchParameters
import com.jalderex.jobs.feature.jobs.toButtonState
import com.jalderex.jobs.feature.main.auth.presentation.AuthViewModel
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationResult
import com.jalderex.jobs.feature.search.SearchViewModel.NavigationEvent
import com.jalderex.jobs.feature.search.analytics.HorizontalSwipeListener
import com.jalderex.jobs.feature.search.presentation.components.SuggestedActionsSection
import com.jalderex.jobs.feature.search.viewobjects.RecentSearchViewObject
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.isDarkModeOn
import com.jalderex.jobs.utils.extensions.observeNonNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class JobsSearchFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_jobs_search

    /**
     * Read lazily. The presenter's constructor parameters are built from these arguments the first
     * time the presenter is accessed.
     */
    private val navArgs by navArgs<JobsSearchFragmentArgs>()
    /**
     * Binds to the view BaseFragment already created rather than inflating one, so requireView
     * throws if this is touched while no view exists.
     */
    private val binding: JobSearchFragmentBinding by viewBinding { fragment ->
        JobSearchFragmentBinding.bind(fragment.requireView())
    }
    /**
     * Activity-scoped, so sign-in state and sign-in requests go through the same instance that
     * other screens in this activity use.
     */
    private val authViewModel: AuthViewModel by activityViewModel()
    /**
     * Fragment-scoped Koin view model that receives the search parameters as an injection
     * parameter.
     */
    private val presenter: SearchViewModel by viewModel { parametersOf(navArgs.toSearchParameters()) }

    /**
     * Forwards horizontal swipes on the recent searches list to trackFirstView. It is a fragment
     * field that outlives each view, which is why onDestroyView detaches it.
     */
    private val scrollListener = HorizontalSwipeListener { presenter.trackFirstView() }

    /**
     * Shows or hides the heading, list and clear-all button together, so the three never disagree.
     */
    private fun setSectionsVisibility(isVisible: Boolean) {
        binding.continueSearchingText.isVisible = isVisible
        binding.recentSearchesRecycleView.isVisible = isVisible
        binding.clearAllButton.isVisible = isVisible
    }

    /**
     * With the safe cast, if the adapter is missing or of another type, the items are dropped
     * without an error.
     */
    private fun submitRecentSearches(recentSearches: List<RecentSearchViewObject>) {
        with(binding.recentSearchesRecycleView.adapter as? RecentSearchesAdapter) {
            this?.submitItems(recentSearches)
        }
        binding.continueSearchingText.isDrawingCacheEnabled
    }

    /**
     * Differs from openSignInAuth only in the sign-in type. Both report Search as where the user
     * came from.
     */
    private fun openRegisterAuth() {
        authViewModel.onSignInClicked(UserCameToAuthFrom.Authentication.Search, AuthenticationSignInType.REGISTER)
    }

    private fun openSignInAuth() {
        authViewModel.onSignInClicked(UserCameToAuthFrom.Authentication.Search, AuthenticationSignInType.SIGN_IN)
    }

    /**
     * Runs presenter.onProfileSaved when the about-yourself sheet delivers a result to this
     * destination. The result payload itself is ignored.
     */
    private fun observeCompleteProfileResult() {
        viewLifecycle.launch {
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.jobsSearchFragment, R.id.aboutYourselfBottomSheetFragment)
            ) {
                presenter.onProfileSaved()
            }
        }
    }

    /**
     * Same pattern as observeCompleteProfileResult, keyed on the desired salary drawer, and it
     * also ignores the payload.
     */
    private fun observeDesiredSalaryResult() {
        viewLifecycle.launch {
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.jobsSearchFragment, R.id.desiredSalaryDrawer)
            ) {
                presenter.onDesiredSalarySubmitted()
            }
        }
    }

    private fun observeRegistrationResult() {
        viewLifecycle.launch {
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.jobsSearchFragment, R.id.registrationJourneyFragment)
            ) {
                // The cast throws ClassCastException if the registration journey ever delivers
                // something other than a RegistrationResult.
                presenter.onRegistrationResult(it as RegistrationResult)
            }
        }
    }

    /**
     * distinctUntilChanged toggles the buttons only when the signed-in flag actually flips, and
     * flowWithLifecycle pauses collection below STARTED.
     */
    private fun observeAuthState() {
        authViewModel.stateFlow
            .map { it.isSignedIn }
            .distinctUntilChanged()
            .flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )
            .onEach { isSignedIn ->
                binding.signInButton.isVisible = !isSignedIn
                // Both auth buttons are hidden once the user is signed in and shown again after
                // sign-out.
                binding.jobSearchRegisterButton.isVisible = !isSignedIn
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun observeStateAndEvents() {
        observeAuthState()

        viewLifecycle.launch {
            // Each wrapped event is unwrapped through handleContent, and null content is skipped.
            presenter.observeNavigationEvents.collect { event ->
                event.handleContent {
                    it?.let(::handleEffect)
                }
            }
        }

        // Every logo state emitted while the view is at least STARTED loads itself into the logo
        // view.
        presenter.observeLogoState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { it.load(binding.logo) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setClickListeners() {
        binding.browseButton.setOnClickListener { presenter.onSearchButtonClicked() }
        binding.clearAllButton.setOnClickListener { presenter.onClearAllClicked() }
        // These two listeners call AuthViewModel directly with the same arguments as
        // openSignInAuth and openRegisterAuth.
        binding.signInButton.setOnClickListener {
            authViewModel.onSignInClicked(UserCameToAuthFrom.Authentication.Search, AuthenticationSignInType.SIGN_IN)
        }
        binding.jobSearchRegisterButton.setOnClickListener {
            authViewModel.onSignInClicked(UserCameToAuthFrom.Authentication.Search, AuthenticationSignInType.REGISTER)
        }
        binding.jobSearchInlineTextView.setOnClickListener {
            presenter.onInlineSearchClicked()
        }
    }

    private fun setupResultsList() {
        binding.recentSearchesRecycleView.apply {
            addOnScrollListener(scrollListener)
            // Clicks pass both the item and its adapter position to the presenter.
            adapter = RecentSearchesAdapter { item, position -> presenter.onRecentSearchClicked(item, position) }
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Tells RecyclerView that adapter changes do not change the list's own size, so an
            // item update does not relayout the parent.
            setHasFixedSize(true)
        }

        // An Empty state hides the whole recent searches section. A list state shows it and
        // submits the items.
        presenter.lazyLiveData.observeNonNull(viewLifecycleOwner) { recentSearches ->
            when (recentSearches) {
                is SearchViewModel.RecentSearchesState.DisplayLastSearchesList -> {
                    setSectionsVisibility(true)
                    submitRecentSearches(recentSearches.recentSearches)
                }

                SearchViewModel.RecentSearchesState.Empty -> setSectionsVisibility(false)
            }
        }
    }

    private fun setupSuggestionsCarousel() {
        binding.suggestedActions.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it follows
            // the view rather than the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // collectAsState recomposes the carousel on each new search state. Actions go
                // straight back to the presenter.
                val searchState by presenter.searchStateFlow.collectAsState()
                AppTheme {
                    SuggestedActionsSection(suggestedActionsSectionUI = searchState, onAction = presenter::onSuggestedActionClicked)
                }
            }
        }
    }

    private fun observeSaveButtonState() {
        // Each job count state is converted with the current context before being shown on the
        // browse button.
        presenter.jobCountState.observeNonNull(viewLifecycleOwner) { jobCountButtonState ->
            val buttonState = jobCountButtonState.toButtonState(requireContext())
            binding.browseButton.showState(buttonState)
        }
    }

    /**
     * Inside with(event), the when is exhaustive over NavigationEvent, so a new event type has to
     * be handled here before this compiles.
     */
    private fun handleEffect(event: SearchViewModel.NavigationEvent) {
        with(event) {
            when (this) {
                NavigationEvent.GoToLogin -> openSignInAuth()
                NavigationEvent.GoToRegister -> openRegisterAuth()
                NavigationEvent.ShowNoConnectionMessage -> {
                    showNoInternet(requireView(), binding.jobSearchFragmentBottom)
                }
                is NavigationEvent.JobsList -> {
                    // Because of with(event), an arguments member on the event takes precedence
                    // over Fragment.arguments if both exist.
                    findNavController().navigateSafeDirections(JobsSearchFragmentDirections.toJobSearchResult(arguments))
                }
                NavigationEvent.OpenDesiredSalaryDrawer ->
                    findNavController().navigateSafeDirections(JobsSearchFragmentDirections.toDesiredSalaryDrawer())
                NavigationEvent.DesiredSalarySubmitted ->
                    showSuccess(requireView(), getString(R.string.desiredSalarySubmitted), binding.jobSearchFragmentBottom)

                is NavigationEvent.OpenInlineSearch -> {
                    // Inline search is always opened with this screen marked as its origin.
                    findNavController().navigateSafeDirections(
                        JobsSearchFragmentDirections.toInlineSearch(
                            InlineSearchParameters(
                                comesFromScreen = ComesFromScreen.JobSearchScreen
                            )
                        )
                    )
                }
                NavigationEvent.GoToDailyRecommendations -> {
                    findNavController().navigateSafeDirections(JobsSearchFragmentDirections.toDailyRecommendations())
                }
                NavigationEvent.OpenCvDrawer -> {
                    findNavController().navigateSafeDirections(JobsSearchFragmentDirections.toUpdateCvDrawer())
                }

                NavigationEvent.CompleteProfileSaved ->
                    showSuccess(requireView(), getString(R.string.profileSaved), binding.jobSearchFragmentBottom)

                NavigationEvent.OpenCompleteProfileDrawer -> findNavController().navigateSafeDirections(
                    JobsSearchFragmentDirections.toAboutYourselfBottomSheetFragment()
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needed because scrollListener is a fragment field. Without this, a recreated view would
        // receive a second attachment while the old view kept the first.
        binding.recentSearchesRecycleView.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated, so the view model
        // retries each time the screen returns.
        presenter.onRetryClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Auth and navigation observers are attached first. Result observers come after the views
        // they update are configured.
        observeStateAndEvents()
        setClickListeners()
        setupResultsList()
        setupSuggestionsCarousel()
        observeSaveButtonState()
        observeDesiredSalaryResult()
        observeRegistrationResult()
        observeCompleteProfileResult()

        // Whether dark mode is on is sampled once per view creation. A later change is
        // not reported from here.
        presenter.updateDynamicLogo(isDarkModeOn)
    }
}
