/*
 * Drives the job search screen by binding a Koin-provided JobsSearchViewModel to its views and
 * turning the view model's output into UI changes. State streams show or hide the recent-searches
 * carousel, the sign-in and register buttons, the logo and the search button's job count. One-shot
 * events become navigation, snackbars or a sign-in request, and clicks are passed back to the view
 * model along with analytics events. onViewCreated wires everything up, onResume reloads recent
 * searches, and onDestroyView detaches the carousel scroll listener. Two separate loading-dialog
 * handles are each replaced or cleaned up by their own show and hide pair.
 */
package com.jalderex.jobs.screens.jobs.search

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalderex.jobs.R
import com.jalderex.jobs.ViewIds
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.common.CommonAnalytics
import com.jalderex.jobs.components.ui.DialogFactory
import com.jalderex.jobs.components.ui.WaitableButtonView
import com.jalderex.jobs.components.ui.snackbar.SnackbarExtensions
import com.jalderex.jobs.core.auth.AuthHelper
import com.jalderex.jobs.core.auth.AuthResult
import com.jalderex.jobs.core.auth.AuthenticationSignInType
import com.jalderex.jobs.core.auth.SignInStatus
import com.jalderex.jobs.core.coroutines.viewLifecycleScope
import com.jalderex.jobs.core.extensions.observeEvent
import com.jalderex.jobs.core.extensions.observeState
import com.jalderex.jobs.core.lifecycle.LinkToObjectWithLifecycle
import com.jalderex.jobs.core.lifecycle.cleanupLoadingDialog
import com.jalderex.jobs.core.navigation.NavigationHelper
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.screens.jobs.JobsCountButtonMapper
import com.jalderex.jobs.screens.jobs.JobsCountState
import com.jalderex.jobs.screens.jobs.details.JobDetailsArgs
import com.jalderex.jobs.screens.jobs.inlinesearch.ComesFromScreen
import com.jalderex.jobs.screens.jobs.inlinesearch.InlineSearchParameters
import com.jalderex.jobs.screens.jobs.result.JobSearchResultArgs
import com.jalderex.jobs.screens.jobs.search.analytics.RecentSearchesScrollListener
import com.jalderex.jobs.screens.jobs.search.viewobjects.RecentSearchViewObject
import com.jalderex.jobs.screens.postregistration.PostRegistrationArgs
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class JobsSearchFragment : BaseFragment() {
    override val screenName: String = "SearchView"

    override val layoutResId: Int = R.layout.fragment_jobs_search
    private val navArgs: JobsSearchNavArgs by navArgs()
    /**
     * Resolved lazily on first access, so the navigation arguments are read and converted into
     * view model parameters only then, after the fragment's arguments exist.
     */
    private val viewModel: JobsSearchViewModel by viewModel { parametersOf(navArgs.toViewModelParameters()) }


    // Track loading dialogs for cleanup
    private var signInLoadingDialog: LinkToObjectWithLifecycle? = null
    /**
     * Owned by showLoading and hideLoading, which the isSignInLoading LiveData drives with the
     * sign-in loading text.
     */
    private var searchLoadingDialog: LinkToObjectWithLifecycle? = null

    /**
     * Kept as a field so the exact instance added in onViewCreated can be removed in
     * onDestroyView. A swipe is reported only when viewModel.shouldTrackSwipe() returns true.
     */
    private val recentSearchesScrollListener = RecentSearchesScrollListener {
        if (viewModel.shouldTrackSwipe()) {
            AnalyticsTracker.trackEvent(
                this,
                "recent_search_carousel_swiped",
                AnalyticsEventType.SWIPE
            )
        }
    }

    /**
     * The listener lives as long as the fragment, but the RecyclerView is rebuilt with each view.
     * Removing it here stops a stale view from holding the listener and calling back into this
     * fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(ViewIds.recentSearchesRecycleView)
            .removeOnScrollListener(recentSearchesScrollListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a screen further down the back stack, so
        // the carousel is reloaded and not only filled at view creation.
        viewModel.refreshRecentSearches()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before click listeners and the carousel setup. The scroll
        // listener is attached last, after the adapter and layout manager exist.
        observeViewModelData()
        setupClickListeners()
        setupRecyclerView()
        observeJobsCount()
        requireView().findViewById<RecyclerView>(ViewIds.recentSearchesRecycleView)
            .addOnScrollListener(recentSearchesScrollListener)
    }

    private fun setupRecyclerView() {
        val recentSearchesRecyclerView =
            requireView().findViewById<RecyclerView>(ViewIds.recentSearchesRecycleView)

        // The adapter reports the tapped item together with its adapter position, and the view
        // model decides what happens next.
        val adapter = RecentSearchesAdapter { item, position ->
            viewModel.onRecentSearchClicked(item, position)
        }

        recentSearchesRecyclerView.adapter = adapter

        // Horizontal and not reversed, so the recent searches scroll sideways as a carousel
        // starting at the left.
        recentSearchesRecyclerView.layoutManager = LinearLayoutManager(
            recentSearchesRecyclerView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recentSearchesRecyclerView.setHasFixedSize(true)

        // Hidden collapses the heading, list and clear-all button together. Visible shows them and
        // replaces the adapter's list with state.searches.
        observeState(viewModel.recentSearches, viewLifecycleOwner) { state ->
            when (state) {
                JobsSearchViewModel.RecentSearchesState.Hidden -> {
                    setRecentSearchesVisibility(false)
                }

                is JobsSearchViewModel.RecentSearchesState.Visible -> {
                    setRecentSearchesVisibility(true)
                    submitRecentSearches(state.searches)
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden recent-search views take up no layout space.
     */
    private fun setRecentSearchesVisibility(visible: Boolean) {
        requireView().findViewById<TextView>(ViewIds.continueSearchingText).visibility =
            if (visible) View.VISIBLE else View.GONE

        requireView().findViewById<RecyclerView>(ViewIds.recentSearchesRecycleView).visibility =
            if (visible) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(ViewIds.clearAllButton).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The safe cast means that if the RecyclerView holds some other adapter, the list is silently
     * not submitted.
     */
    private fun submitRecentSearches(searches: List<RecentSearchViewObject>) {
        (requireView().findViewById<RecyclerView>(ViewIds.recentSearchesRecycleView).adapter
            as? RecentSearchesAdapter)?.submitList(searches)

        requireView().findViewById<TextView>(ViewIds.continueSearchingText)
            .isDrawingCacheEnabled
    }

    /**
     * Maps every JobsSearchViewModel.Event case to one action: a navigation, a sign-in call or a
     * snackbar. The when is exhaustive, so a new event type needs a branch here.
     */
    private fun handleViewEvent(event: JobsSearchViewModel.Event) {
        when (event) {
            is JobsSearchViewModel.Event.JobDetails -> {
                NavigationHelper.navigateTo(
                    findNavController(),
                    R.id.action_jobsSearchFragment_to_jobDetails,
                    JobDetailsArgs(event.jobId).toBundle()
                )
            }

            is JobsSearchViewModel.Event.InlineSearch -> {
                // ComesFromScreen.JobSearchScreen tells the inline search screen which screen
                // opened it, alongside the title and location carried by the event.
                val action = JobsSearchDirections.toInlineSearch(
                    InlineSearchParameters(
                        event.jobTitle,
                        event.jobLocation,
                        ComesFromScreen.JobSearchScreen
                    )
                )
                NavigationHelper.navigate(findNavController(), action)
            }

            is JobsSearchViewModel.Event.Navigate -> {
                // The event carries a raw path string, which is parsed into a Uri and resolved by
                // the nav controller as a deep link.
                NavigationHelper.navigateToUri(findNavController(), Uri.parse(event.path))
            }

            // Unlike the sign-in button, this path sends no sign_in_button_tapped analytics event.
            JobsSearchViewModel.Event.SignIn -> signIn()

            is JobsSearchViewModel.Event.JobSearchResults -> {
                val args = JobSearchResultArgs.fromSearch(event.search)
                NavigationHelper.navigateTo(
                    findNavController(),
                    R.id.action_jobsSearchFragment_to_jobSearchResultFragment,
                    args.toBundle()
                )
            }

            // Both "no results" cases show a message snackbar, passing the jobSearchFragmentBottom
            // view as the last argument. Only the string resource differs between them.
            JobsSearchViewModel.Event.NoJobs -> SnackbarExtensions.showMessageSnackbar(
                this,
                requireView(),
                getString(R.string.noJobMessage),
                requireView().findViewById<View>(ViewIds.jobSearchFragmentBottom)
            )

            JobsSearchViewModel.Event.NoSearchResults -> SnackbarExtensions.showMessageSnackbar(
                this,
                requireView(),
                getString(R.string.noSearchMessage),
                requireView().findViewById<View>(ViewIds.jobSearchFragmentBottom)
            )

            JobsSearchViewModel.Event.ShowDefaultError -> SnackbarExtensions.showDefaultSnackbar(
                this,
                requireView(),
                requireView().findViewById<View>(ViewIds.jobSearchFragmentBottom)
            )

            JobsSearchViewModel.Event.ShowError -> SnackbarExtensions.showSnackbar(
                this,
                requireView(),
                requireView().findViewById<View>(ViewIds.jobSearchFragmentBottom)
            )
        }
    }

    /**
     * SIGNED_IN hides both the sign-in and register buttons, and SIGNED_OUT shows both. Any other
     * status leaves their visibility unchanged.
     */
    private fun observeAuthState() {
        viewModel.signInStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                SignInStatus.SIGNED_IN -> {
                    requireView().findViewById<TextView>(ViewIds.signInButton).visibility =
                        View.GONE
                    requireView().findViewById<TextView>(ViewIds.jobSearchRegisterButton).visibility =
                        View.GONE
                }

                SignInStatus.SIGNED_OUT -> {
                    requireView().findViewById<TextView>(ViewIds.signInButton).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(ViewIds.jobSearchRegisterButton).visibility =
                        View.VISIBLE
                }

                else -> {}
            }
        }

        // Drives searchLoadingDialog, not signInLoadingDialog. Each true replaces the dialog, and
        // each false cleans it up.
        viewModel.isSignInLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading(getString(R.string.signInLoadingText))
            } else {
                hideLoading()
            }
        }

        // Maps each sign-in outcome. Generic shows the default snackbar, Retryable shows
        // showSnackbar, CancelledByUser only records analytics, Success shows a confirmation and
        // logs the sign-in type, and RegistrationRequired opens the post-registration dialog with
        // the returned email.
        viewModel.authResult.observeEvent(viewLifecycleOwner) { authResult ->
            when (authResult) {
                AuthResult.Error.Generic -> {
                    SnackbarExtensions.showDefaultSnackbar(
                        this,
                        requireView(),
                        requireView().findViewById<View>(ViewIds.jobSearchFragmentBottom)
                    )
                }

                AuthResult.Error.Retryable -> {
                    SnackbarExtensions.showSnackbar(
                        this,
                        requireView(),
                        requireView().findViewById<View>(ViewIds.jobSearchFragmentBottom)
                    )
                }

                AuthResult.Error.CancelledByUser -> {
                    AnalyticsTracker.trackEvent(
                        this,
                        "auth_cancelled_by_user",
                        AnalyticsEventType.KEY
                    )
                }

                is AuthResult.Success -> {
                    AuthHelper.showSuccessMessage(
                        this,
                        requireView().findViewById(ViewIds.jobSearchFragmentBottom)
                    )
                    CommonAnalytics.trackAuthResult(this, authResult.signInType)
                }

                is AuthResult.RegistrationRequired -> {
                    NavigationHelper.navigateTo(
                        findNavController(),
                        R.id.action_jobsSearchFragment_to_postRegistrationDialog,
                        PostRegistrationArgs(authResult.email).toBundle()
                    )
                }
            }
        }
    }

    private fun observeViewModelData() {
        observeAuthState()

        // Comparing with true treats both false and null as "no error", so only a true value shows
        // the snackbar.
        viewModel.errorEvents.observeEvent(viewLifecycleOwner) { isError ->
            if (isError == true) {
                SnackbarExtensions.showDefaultSnackbar(
                    this,
                    requireView(),
                    requireView().findViewById(ViewIds.jobSearchFragmentBottom)
                )
            }
        }

        // launchWhenStarted suspends collection while the view lifecycle is below STARTED.
        // Navigation and snackbars therefore run only while the view is visible, and collection
        // stops when the view's lifecycle is destroyed.
        viewLifecycleScope.launchWhenStarted {
            viewModel.events.collect { event ->
                event.consume { jobSearchViewEvent ->
                    handleViewEvent(jobSearchViewEvent)
                }
            }
        }

        // Drives signInLoadingDialog through showSignInLoading and hideSignInLoading. Each true
        // emission replaces any existing dialog rather than stacking a second one.
        viewLifecycleScope.launchWhenStarted {
            viewModel.loadingState.collect { isLoading ->
                if (isLoading) showSignInLoading() else hideSignInLoading()
            }
        }

        viewLifecycleScope.launchWhenStarted {
            // Each emitted logo loads itself into the logo ImageView, so a later emission replaces
            // the earlier image.
            viewModel.logo.collect { logo ->
                logo.loadInto(requireView().findViewById<ImageView>(ViewIds.logo))
            }
        }
    }

    /**
     * Each button forwards to the view model first and then records its analytics event. The
     * sign-in and register buttons call the same signIn method and differ only in the
     * AuthenticationSignInType they pass.
     */
    private fun setupClickListeners() {
        requireView().findViewById<WaitableButtonView>(ViewIds.searchButton)
            .setOnClickListener {
                viewModel.onSearchClicked()
            }

        requireView().findViewById<TextView>(ViewIds.clearAllButton)
            .setOnClickListener {
                viewModel.clearRecentSearches()
                AnalyticsTracker.trackEvent(
                    this,
                    "recent_search_clear_tapped",
                    AnalyticsEventType.TAP
                )
            }

        requireView().findViewById<TextView>(ViewIds.signInButton)
            .setOnClickListener {
                viewModel.signIn(AuthenticationSignInType.SIGN_IN)
                AnalyticsTracker.trackEvent(
                    this,
                    "sign_in_button_tapped",
                    AnalyticsEventType.TAP
                )
            }

        requireView().findViewById<TextView>(ViewIds.jobSearchRegisterButton)
            .setOnClickListener {
                viewModel.signIn(AuthenticationSignInType.REGISTER)
                AnalyticsTracker.trackEvent(
                    this,
                    "register_button_tapped",
                    AnalyticsEventType.TAP
                )
            }

        requireView().findViewById<TextView>(ViewIds.browseButton).setOnClickListener {
            viewModel.onBrowseClicked()
        }
    }

    /**
     * Every emission is mapped through JobsCountButtonMapper and applied to the search button.
     * Because only Loaded states are tracked, each Loaded emission sends its own browse_job_count
     * event, repeats included.
     */
    private fun observeJobsCount() {
        observeState(viewModel.jobsCount, viewLifecycleOwner) { state ->
            val buttonState = JobsCountButtonMapper.toButtonState(state, requireContext())
            val searchButton = requireView().findViewById<WaitableButtonView>(ViewIds.searchButton)

            searchButton.setState(buttonState)

            // Analytics
            if (state is JobsCountState.Loaded) {
                trackBrowseJobCount(state)
            }
        }
    }

    /**
     * Sends the loaded count as the job_count parameter. For example, a Loaded state with count 42
     * logs job_count = 42.
     */
    private fun trackBrowseJobCount(state: JobsCountState.Loaded) {
        AnalyticsTracker.trackEvent(
            this,
            "browse_job_count",
            AnalyticsEventType.KEY,
            mapOf("job_count" to state.count)
        )
    }

    /**
     * Cleaning up the previous handle before creating a new one means repeated true emissions
     * leave one dialog, not several.
     */
    private fun showSignInLoading() {
        cleanupLoadingDialog(signInLoadingDialog)
        signInLoadingDialog =
            DialogFactory.createLoadingDialog(this, getString(R.string.signInLoadingText))
    }

    /**
     * The field still refers to the cleaned-up handle afterwards. The next showSignInLoading
     * passes it to cleanupLoadingDialog again before replacing it.
     */
    private fun hideSignInLoading() {
        cleanupLoadingDialog(signInLoadingDialog)
    }

    /**
     * Used only by the SignIn event. It always requests the plain sign-in flow, never
     * registration.
     */
    private fun signIn() {
        viewModel.signIn(AuthenticationSignInType.SIGN_IN)
    }

    /**
     * Same replace-then-create pattern as showSignInLoading, but for searchLoadingDialog and with
     * a caller-supplied title.
     */
    private fun showLoading(title: String) {
        cleanupLoadingDialog(searchLoadingDialog)
        searchLoadingDialog = DialogFactory.createLoadingDialog(this, title)
    }

    private fun hideLoading() {
        cleanupLoadingDialog(searchLoadingDialog)
    }
}
