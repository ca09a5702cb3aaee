/*
 * MainActivity hosts the app's navigation and reacts to session and coordinator events. onCreate
 * installs a splash screen, passes the launch intent's data string to MainViewModel, and collects
 * its events. NavigateToQuery builds the navigation graph with the query as job-search arguments,
 * NavigateToUri navigates the existing controller, ShowRootedDeviceError shows a dialog that
 * closes the task, and DismissSplash releases the splash. After setUpNavigation sets the content
 * view and graph, it launches three looping coroutines on lifecycleScope: forced sign-out and
 * account deletion each navigate to a global destination and show a snackbar, and coordinator
 * events are handled while resumed.
 */
package com.jalderex.jobs.screens.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.splashscreen.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.activity.ActivityCoordinator
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.ui.snackbar.SnackbarHelper
import com.jalderex.jobs.components.ui.snackbar.SnackbarLength
import com.jalderex.jobs.core.auth.AuthStatus
import com.jalderex.jobs.core.auth.Session
import com.jalderex.jobs.core.auth.SignOutReason
import com.jalderex.jobs.core.navigation.NavigationHelper
import com.jalderex.jobs.databinding.ActivityMainBinding
import com.jalderex.jobs.screens.jobs.search.JobsSearchArgs
import com.jalderex.jobs.screens.onboarding.OnboardingRouter
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MainActivity : AppCompatActivity() {

    private val authStatus: AuthStatus by inject()
    private val session: Session by inject()
    private val activityCoordinator: ActivityCoordinator by inject()
    private val onboardingRouter: OnboardingRouter by inject()
    private val binding: ActivityMainBinding by viewBinding(ActivityMainBinding::bind)

    private val viewModel: MainViewModel by viewModel()

    // Keeps the splash screen visible until the ViewModel emits DismissSplash.
    private var keepSplashOnScreen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("MainActivity.onCreate")
        // installSplashScreen runs before super.onCreate, and the lambda is re-evaluated on each
        // check, so the splash stays until keepSplashOnScreen becomes false.
        installSplashScreen().setKeepOnScreenCondition { keepSplashOnScreen }
        super.onCreate(savedInstanceState)
        // The data string is null when the launch intent has no data URI; the ViewModel decides
        // from it which event to emit.
        viewModel.start(deepLink = intent.dataString)
        collectNavigationEvents()
    }

    public override fun onStart() {
        Timber.d("MainActivity.onStart")
        super.onStart()
    }

    public override fun onStop() {
        Timber.d("MainActivity.onStop")
        super.onStop()
    }

    public override fun onResume() {
        Timber.d("MainActivity.onResume")
        super.onResume()
    }

    public override fun onPause() {
        Timber.d("MainActivity.onPause")
        super.onPause()
    }

    override fun onDestroy() {
        Timber.d("MainActivity.onDestroy")
        super.onDestroy()
    }

    /**
     * Replaces the current intent and passes its data URI to the ViewModel.
     **/
    override fun onNewIntent(intent: Intent?) {
        Timber.d("MainActivity.onNewIntent")
        super.onNewIntent(intent)
        // setIntent keeps getIntent() pointing at the newest intent, so later reads such as
        // addClearTaskFlag act on it.
        setIntent(intent)
        val deepLink = intent?.data
        viewModel.onNewIntentLink(deepLink?.toString())
    }

    override fun finish() {
        Timber.d("MainActivity.finish")
        super.finish()
    }

    /**
     * Runs on every NavigateToQuery event, so each such event sets the layout and graph again and
     * launches another set of observers.
     */
    private fun setUpNavigation(deepLink: String?) {
        setContentView(R.layout.activity_main)

        val navHostFragment =
            binding.mainNavigationHost.getFragment<NavHostFragment>().navController

        // The deep link string becomes the query argument, so a query "x" reaches the graph's
        // start destination as query = "x", and null passes no query.
        navHostFragment.setGraph(
            R.navigation.main_navigation,
            JobsSearchArgs(
                query = deepLink,
            ).toBundle()
        )

        navHostFragment.addOnDestinationChangedListener { _, destination, _ ->
            Timber.d("navigation destination changed to ${destination.name()}")
        }

        /** Shows the onboarding screen when starting on job search and onboarding is due */
        runBlocking {
            // Onboarding is considered only when the graph starts on jobsSearchFragment; any other
            // destination, or none, exits the block without asking the router.
            if (navHostFragment.currentDestination?.id != R.id.jobsSearchFragment) return@runBlocking

            // runBlocking waits for the suspending router call, so the onboarding navigation
            // happens before the observers below are launched.
            val shouldShowOnboarding = onboardingRouter.shouldShowOnboarding()
            if (shouldShowOnboarding)
                NavigationHelper.navigate(navHostFragment, R.id.action_jobsSearchFragment_to_onboardingFragment)
        }

        observeForcedSignOut()
        observeAccountDeletion()
        startActivityEventLoop()
    }

    /**
     * Resource name of the destination id, used for logging
     **/
    private fun NavDestination.name(): String {
        val id = this.id
        // getResourceName returns the package-qualified "type/entry" form of the id.
        return resources.getResourceName(id)
    }

    private fun showRootedDeviceError() {
        // Both the OK button and any dismissal call finishAffinity, so closing the dialog always
        // finishes this task's activities.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.rootedDeviceError))
            .setPositiveButton(android.R.string.ok) { _, _ -> finishAffinity() }
            .setOnDismissListener { finishAffinity() }
            .show()
    }

    /**
     * Reports the current navigation host fragment to analytics, then calls the default handler
     **/
    override fun onBackPressed() {
        Timber.d("MainActivity.onBackPressed")
        // The exit is tracked before super.onBackPressed so the reported fragment is still the one
        // on screen.
        AnalyticsTracker.trackScreenExit(
            binding.mainNavigationHost.getFragment()
        )
        super.onBackPressed()
    }

    private fun sendSignOutAnalytics(reason: SignOutReason) {
        // Only AccountFrozen and TokenExpired map to event names; UserRequested yields null and
        // nothing is sent.
        val eventName = when (reason) {
            SignOutReason.AccountFrozen -> "sign_out_account_frozen"
            SignOutReason.TokenExpired -> "sign_out_token_expired"
            SignOutReason.UserRequested -> null
        }

        if (eventName != null) {
            AnalyticsTracker.trackEvent(
                this,
                eventName,
                AnalyticsEventType.KEY,
                "SearchView"
            )
        }
    }

    private fun navigateToDeepLinkUri(uri: Uri) {
        // The controller is looked up from the mainNavigationHost view on each call instead of
        // being kept in a field.
        NavigationHelper.navigateToUri(navController = Navigation.findNavController(this, R.id.mainNavigationHost), uri = uri)
    }

    private fun collectNavigationEvents() {
        // launchWhenStarted suspends collection below STARTED, so pending events wait in the
        // channel; receiveAsFlow hands each event to a single collector.
        lifecycleScope.launchWhenStarted {
            viewModel.events().receiveAsFlow().collect { event ->
                when (event) {
                    is MainViewModel.Event.NavigateToUri -> navigateToDeepLinkUri(event.uri.toUri())
                    is MainViewModel.Event.NavigateToQuery -> {
                        // The clear-task flag is set on the current intent before the graph is
                        // rebuilt for the new query.
                        addClearTaskFlag()
                        setUpNavigation(deepLink = event.query)
                    }
                    MainViewModel.Event.ShowRootedDeviceError -> showRootedDeviceError()
                    MainViewModel.Event.DismissSplash -> keepSplashOnScreen = false
                }
            }
        }
    }

    private fun observeAccountDeletion() = lifecycleScope.launch {
        // awaitAccountDeleted suspends until the next deletion, and the loop re-arms so every
        // deletion navigates and shows a snackbar until lifecycleScope is cancelled.
        while (true) {
            session.awaitAccountDeleted()
            NavigationHelper.navigate(
                Navigation.findNavController( this@MainActivity, R.id.mainNavigationHost),
                R.id.action_global_deleteAccountDestination,
            )
            SnackbarHelper.show(
                context = this@MainActivity,
                rootView = binding.mainActivityParentLayout,
                text = getString(R.string.accountDeleted),
                backgroundColor = resources.getColor(R.color.successTickColor, null),
                iconRes = R.drawable.ic_check,
                anchorView = findViewById(R.id.bottomNavigation),
                length = SnackbarLength.SHORT
            )
        }
    }

    private fun observeForcedSignOut() = lifecycleScope.launch {
        while (true) {
            // Each awaited reason is sent to analytics before navigating, and the loop then waits
            // for the next forced sign-out.
            val signOutReason = authStatus.awaitSignOutReason()
            sendSignOutAnalytics(reason = signOutReason)

            NavigationHelper.navigate(
                Navigation.findNavController( this@MainActivity, R.id.mainNavigationHost),
                R.id.action_global_force_sign_out_destination,
            )
            // The snackbar is anchored to the bottomNavigation view when it is found in the
            // current layout.
            SnackbarHelper.show(
                context = this@MainActivity,
                rootView = binding.mainActivityParentLayout,
                text = getString(R.string.youHaveBeenSignedOut),
                anchorView = findViewById(R.id.bottomNavigation),
                length = SnackbarLength.SHORT
            )
        }
    }



    /** Adds the clear-task flag to the current intent before the navigation graph
     * is set up for a query deep link */
    private fun addClearTaskFlag() {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /**
     * launchWhenResumed suspends this loop whenever the activity is not resumed, so events are
     * handled only while resumed.
     */
    private fun startActivityEventLoop() = lifecycleScope.launchWhenResumed {
        while (true) {
            // Events are requested one at a time, and each is handled before the next is awaited.
            val event = activityCoordinator.nextEvent()
            event.handle(activity = this@MainActivity)
        }
    }
}
