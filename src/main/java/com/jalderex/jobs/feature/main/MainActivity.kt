/*
 * Hosts the app's navigation graph under a Compose bottom bar, and turns events from view models
 * and injected receivers into navigation, snackbars, a loading dialog and a permission request.
 * onCreate installs the splash first and binds the layout. It then sets up navigation, including a
 * blocking onboarding check, and starts collectors that all live in lifecycleScope: deep-link
 * events and loading state, auth observers, the forced sign-out and account-deletion loops, and an
 * activity action queue drained while resumed. The splash flag, the current destination and the
 * loading dialog are the state these paths share. On a fresh launch,
 * DeeplinkEvent.StartRegularFlow is what releases the splash.
 */
package com.jalderex.jobs.feature.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import com.jalderex.jobs.JobsNavDirections
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.AppTheme
import com.jalderex.jobs.components.navigation.navigateSafe
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.ui.LoadingDialog
import com.jalderex.jobs.components.ui.createLoadingDialog
import com.jalderex.jobs.components.ui.snackbar.SnackbarDuration
import com.jalderex.jobs.components.ui.snackbar.showError
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSmallSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSuccess
import com.jalderex.jobs.databinding.MainNavigationBinding
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.auth.AuthRefreshReceiver
import com.jalderex.jobs.feature.auth.AuthSignalReceiver
import com.jalderex.jobs.feature.dailyrecommendations.domain.DailyRecommendationsUpdatesHandler
import com.jalderex.jobs.feature.main.auth.presentation.AuthFlowObserver
import com.jalderex.jobs.feature.main.auth.presentation.AuthViewModel
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavViewModel
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.feature.main.bottomnav.presentation.component.BottomNavComponent
import com.jalderex.jobs.feature.main.deeplink.presentation.DeeplinkViewModel
import com.jalderex.jobs.feature.main.deeplink.presentation.DeeplinkViewModel.DeeplinkEvent
import com.jalderex.jobs.feature.search.JobsSearchFragmentDirections
import com.jalderex.jobs.screens.onboarding.OnboardingRouter
import com.jalderex.jobs.utils.activity.ActivityMessagesQueue
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The launcher: keeps the splash until the deep-link decision arrives, hosts the navigation graph
 * under the Compose bottom bar, and runs the app-wide loops (forced sign-out, account deleted,
 * activity messages).
 */
class MainActivity : AppCompatActivity() {

    /**
     * Koin's viewModel delegate resolves these lazily and keeps them in the activity's
     * ViewModelStore, so they outlive recreation; that is why the launch link is resolved only
     * when savedInstanceState is null.
     */
    private val deeplinkViewModel: DeeplinkViewModel by viewModel()
    private val authViewModel: AuthViewModel by viewModel()
    private val bottomNavViewModel: BottomNavViewModel by viewModel()

    /**
     * These receivers and the router are resolved lazily from Koin on first use.
     */
    private val activityMessagesQueue: ActivityMessagesQueue by inject()
    private val authSignalReceiver: AuthSignalReceiver by inject()
    private val authRefreshReceiver: AuthRefreshReceiver by inject()
    private val onboardingRouter: OnboardingRouter by inject()

    /**
     * Both are assigned in onCreate before any observer starts, navController inside
     * setUpNavigation; reading either earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainNavigationBinding
    private lateinit var navController: NavController

    // Keeps the splash screen visible until the ViewModel emits StartRegularFlow.
    private var keepSplashOnScreen = true

    /**
     * Holds the dialog shown while a deep link loads, or null; it is replaced on every change of
     * the loading flag.
     */
    private var loadingDialog: LoadingDialog? = null

    // Read by the Compose bottom bar; updated from the destination listener.
    private var currentDestination by mutableStateOf<NavDestination?>(null)

    /**
     * The launcher is registered in a field initializer so that it exists before the activity is
     * started, as the Activity Result API requires; the result is only logged.
     */
    private val notificationPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            Timber.d("notification permission granted: $granted")
        }

    /**
     * Order matters here: the splash comes before super.onCreate, the binding before navigation,
     * and navController before the observers, which all navigate with it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("MainActivity.onCreate")
        // installSplashScreen has to run before super.onCreate. The condition is checked on each
        // frame, so the splash stays up until StartRegularFlow flips the flag. A recreated
        // activity has already passed the decision.
        keepSplashOnScreen = savedInstanceState == null
        installSplashScreen().setKeepOnScreenCondition { keepSplashOnScreen }
        super.onCreate(savedInstanceState)

        // setContentView inflates the layout, and the binding is bound to its root, which is the
        // first child of the content view.
        setContentView(R.layout.main_navigation)
        binding = MainNavigationBinding.bind(
            findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        )

        // The raw launch link, which may be null, goes into the graph's start arguments.
        setUpNavigation(deepLink = intent.dataString)
        setUpBottomNavigation()
        observeDeeplinkEvents()
        observeAuthFlow()
        observeForcedSignOut()
        observeAccountDeletion()
        startActivityEventLoop()
        // Brings the daily recommendations up to date each time this activity starts.
        get<DailyRecommendationsUpdatesHandler> { parametersOf(lifecycle) }

        // The launch link is resolved once; a recreated activity keeps the state it had.
        if (savedInstanceState == null) {
            // A launch without a link passes an empty string.
            deeplinkViewModel.resolveDeeplink(intent.dataString ?: "")
        }
    }

    /**
     * Replaces the current intent and hands its link to the deep-link repository.
     */
    override fun onNewIntent(intent: Intent) {
        Timber.d("MainActivity.onNewIntent")
        super.onNewIntent(intent)
        // setIntent makes later reads of intent return this new intent instead of the launch
        // intent.
        setIntent(intent)
        val link = intent.dataString
        // Missing or blank links are ignored. The link is only stored here; consumePendingDeeplink
        // is called from the signed-in observer set up in observeAuthFlow.
        if (!link.isNullOrBlank()) {
            deeplinkViewModel.storeDeeplink(link)
        }
    }

    private fun setUpNavigation(deepLink: String?) {
        // The NavHostFragment is taken from the container view, and its controller drives every
        // navigation in this class.
        navController = binding.mainNavigationHost.getFragment<NavHostFragment>().navController

        // The start destination (job search) gets the launch link as its authEvent argument.
        navController.setGraph(
            R.navigation.main_navigation,
            bundleOf("authEvent" to (deepLink ?: ""))
        )

        // The listener's closure holds this value. It is null for the first destination, so that
        // destination is not tracked. Each later change reports the pair; for example, moving from
        // job search to profile calls trackNavigation with the job search id and the profile id.
        var previousDestinationId: Int? = null
        navController.addOnDestinationChangedListener { _, destination, _ ->
            Timber.d("navigation destination changed to ${destination.displayName}")
            previousDestinationId?.let { fromId ->
                bottomNavViewModel.trackNavigation(fromId, destination.id)
            }
            previousDestinationId = destination.id
            // Writing this snapshot state recomposes the bottom bar with the new selection.
            currentDestination = destination
        }

        // The bar is hidden while the shown screen implements BottomNavVisibility and asks for it.
        binding.mainNavigationHost.getFragment<NavHostFragment>().childFragmentManager
            .registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    // Runs for each fragment view created directly in the nav host; the false
                    // argument means fragments nested inside those are not reported. Dialogs are
                    // skipped, so showing one leaves the bar as it was. Fragments that do not
                    // implement BottomNavVisibility show the bar.
                    override fun onFragmentViewCreated(
                        fm: FragmentManager,
                        f: Fragment,
                        v: View,
                        savedInstanceState: Bundle?
                    ) {
                        if (f is DialogFragment) return
                        val visible = (f as? BottomNavVisibility)?.isBottomNavVisible() ?: true
                        binding.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
                    }
                },
                false
            )

        /** Shows the onboarding screen when starting on job search and onboarding is due */
        runBlocking {
            // Onboarding is only considered when the graph opened on job search. Any other start
            // destination skips the check.
            if (navController.currentDestination?.id != R.id.jobsSearchFragment) return@runBlocking

            // runBlocking waits for this answer on the calling thread, so the onboarding
            // navigation happens before onCreate starts the observers.
            val shouldShowOnboarding = onboardingRouter.shouldShowOnboarding()
            if (shouldShowOnboarding)
                navController.navigateSafe(R.id.action_jobsSearchFragment_to_onboardingFragment)
        }
    }

    private fun setUpBottomNavigation() {
        // The bar is drawn inside the ComposeView and recomposes on changes to both the view
        // model's state and currentDestination.
        binding.bottomNavigation.setContent {
            val state by bottomNavViewModel.getStateFlow().collectAsState()
            AppTheme {
                BottomNavComponent(
                    items = state.navItems,
                    onSelected = { destinationId -> onBottomNavItemSelected(destinationId) },
                    currentDestination = currentDestination,
                )
            }
        }
    }

    private fun onBottomNavItemSelected(destinationId: Int) {
        // Popping to the start destination with saveState, then restoring state, gives each bar
        // item its own back stack. Going from profile to details and then tapping alerts saves the
        // profile stack, and tapping profile again brings details back. launchSingleTop stops a
        // reselected item from stacking a second copy.
        navController.navigate(
            destinationId,
            null,
            navOptions {
                popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                launchSingleTop = true
                restoreState = true
            }
        )
    }

    private fun observeDeeplinkEvents() {
        // flowWithLifecycle stops collecting below STARTED and resumes when the activity starts
        // again, so these navigations do not run while the activity is stopped.
        deeplinkViewModel.event
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event -> handleDeeplinkEvent(event) }
            .launchIn(lifecycleScope)

        // Only changes of isLoading get through. Each change dismisses the dialog on screen before
        // a new one is created, so at most one loading dialog shows, and false only dismisses.
        deeplinkViewModel.state
            .map { it.isLoading }
            .distinctUntilChanged()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { isLoading ->
                loadingDialog?.dismiss()
                loadingDialog = if (isLoading) createLoadingDialog(this, null) else null
            }
            .launchIn(lifecycleScope)
    }

    private fun handleDeeplinkEvent(event: DeeplinkEvent) {
        when (event) {
            is DeeplinkEvent.GoToJobList ->
                navController.navigateSafeDirections(JobsNavDirections.jobList(event.args))

            is DeeplinkEvent.GoToJobDetails ->
                navController.navigateSafeDirections(
                    JobsNavDirections.jobDetails(event.id, UserCameToJobFrom.Home)
                )

            DeeplinkEvent.GoToProfile ->
                navController.navigateSafeDirections(JobsNavDirections.toProfileGroupFragment())

            DeeplinkEvent.GoToApplications ->
                navController.navigateSafeDirections(JobsNavDirections.toAppliedJobsContainerFragment())

            DeeplinkEvent.GoToAlerts ->
                navController.navigateSafeDirections(JobsNavDirections.toJobAlertsFragment())

            DeeplinkEvent.GoToSavedJobs ->
                navController.navigateSafeDirections(JobsNavDirections.toSavedJobsFullScreenFragment())

            DeeplinkEvent.GoToFeedback ->
                navController.navigateSafeDirections(JobsNavDirections.toSendFeedbackFragment())

            DeeplinkEvent.GoToNotifications ->
                navController.navigateSafeDirections(JobsNavDirections.toNotificationsFragment())

            DeeplinkEvent.GoToLogin ->
                navController.navigateSafeDirections(
                    JobsNavDirections.toAuthDrawerFragment(UserCameToAuthFrom.Authentication.Dashboard)
                )

            DeeplinkEvent.GoToLandingScreen ->
                navController.navigateSafeDirections(JobsSearchFragmentDirections.toLandingScreen())

            DeeplinkEvent.RequestNotificationPermissions -> requestNotificationPermission()

            is DeeplinkEvent.ShowErrorMessage ->
                showError(binding.root, event.message, binding.bottomNavigation)

            DeeplinkEvent.ShowNoConnectionMessage ->
                showNoInternet(binding.root, binding.bottomNavigation)

            // Clearing the flag lets the splash go away at its next condition check.
            DeeplinkEvent.StartRegularFlow -> keepSplashOnScreen = false
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that nothing is
        // requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val granted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        // The system dialog is launched only when the permission has not been granted yet.
        if (!granted) {
            notificationPermissionRequest.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    private fun observeAuthFlow() {
        // The observer gets the auth view model and the binding, so its collectors can draw into
        // this layout.
        val observer = AuthFlowObserver(authViewModel, binding)
        with(observer) {
            // Each signed-in notification releases the link stored by onNewIntent.
            observeSignedIn { deeplinkViewModel.consumePendingDeeplink() }
            observeAuthEvents()
            observeSigningIn()
        }
    }

    /**
     * Runs in lifecycleScope with no lifecycle state gate, so a signal that arrives while the
     * activity is stopped is handled at once rather than on return.
     */
    private fun observeForcedSignOut() = lifecycleScope.launch {
        // Every signal is handled in turn until the scope is cancelled on destroy.
        while (true) {
            // Suspends until the next forced sign-out signal.
            authSignalReceiver.awaitSignal()
            navController.navigateSafeDirections(JobsNavDirections.forceSignOutDestination())
            showSmallSnackbar(
                binding.root,
                getString(R.string.youHaveBeenSignedOut),
                anchor = binding.bottomNavigation,
                duration = SnackbarDuration.SHORT
            )
        }
    }

    private fun observeAccountDeletion() = lifecycleScope.launch {
        // The loop waits again after each deletion, so repeated deletions are all handled.
        while (true) {
            // Suspends until the next account deletion is reported.
            authRefreshReceiver.awaitAccountDeleted()
            navController.navigateSafeDirections(JobsNavDirections.deleteAccountDestination())
            showSuccess(binding.root, getString(R.string.accountDeleted), binding.bottomNavigation)
        }
    }

    /**
     * Queued activity actions are taken and handled only while the activity is resumed. The loop
     * suspends while paused.
     */
    private fun startActivityEventLoop() = lifecycleScope.launch {
        // repeatOnLifecycle cancels the block when the activity drops below RESUMED and starts it
        // again on resume, so receive is awaited only while the activity is resumed.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            while (true) {
                val action = activityMessagesQueue.receive()
                // this@MainActivity is needed here because inside this block this refers to the
                // coroutine scope.
                action.onActivity(this@MainActivity)
            }
        }
    }
}
