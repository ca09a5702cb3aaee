/*
 * Keeps three analytics toggles in line with the user's consent choices and keeps a consent config
 * loaded for the current environment. On construction it registers a listener whose
 * preference-center callbacks either set every known category at once or copy the per-category
 * statuses the consent manager reports. It also launches a collector in the given scope that
 * reloads the config while online. The shared currentConsent field holds the latest load result,
 * and refresh() reads it to decide whether to fetch before showing the preference center.
 */
package com.jalderex.jobs.components.thirdparty.onetrust

import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.analytics.tracker.AnalyticsToggle
import com.jalderex.jobs.components.environment.EnvironmentProvider
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.components.thirdparty.onetrust.ConsentCategory as Category
import com.jalderex.jobs.components.thirdparty.onetrust.OneTrustConfigResult.OneTrustConfigFailure.OneTrustConfigFailureA
import com.jalderex.jobs.components.thirdparty.onetrust.OneTrustConfigResult.Success as OneTrustConfigSuccess
import com.jalderex.jobs.components.thirdparty.onetrust.OneTrustInitState.OneTrustInitStateFailure.OneTrustInitStateFailureA
import com.jalderex.jobs.components.thirdparty.onetrust.OneTrustInitState.OneTrustInitStateFailure.OneTrustInitStateFailureB
import com.jalderex.jobs.utils.kotlin.KotlinUtils.exhaustive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ConsentManager2(
    private val connectivity: ConnectivityChecker,
    private val currentReedEnvironment: EnvironmentProvider,
    private val privacySettings: ConsentManager,
    private val analytics: AnalyticsToggle,
    private val functional: AnalyticsToggle,
    private val advertising: AnalyticsToggle,
    private val ga4EventProvider: AnalyticsTracker,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val coroutineScope: CoroutineScope,
): CoroutineScope by coroutineScope, ConsentRefresher {

    /**
     * Latest result of updateForEnvironment, written by both the collector and refresh(); it stays
     * null until the first load, and both paths treat null as not loaded.
     */
    private var currentConsent: OneTrustConfigResult? = null

    init {
        // handle changes in consent status and apply them to the trackers
        privacySettings.setListener(
            object: ConsentEventListener() {
                override fun onPreferenceCenterAcceptAll() {
                    super.onPreferenceCenterAcceptAll()

                    // Only accept-all sends the allow-all event; confirm and reject do not.
                    analyticsEventsTracker.trackEvent(ga4EventProvider.allowAllPrivacyEvent())
                    applyStatusToAllCategories(ConsentStatus.GIVEN)
                }

                override fun onPreferenceCenterConfirmChoices() {
                    super.onPreferenceCenterConfirmChoices()

                    // Copies the per-category choices the manager now reports, rather than
                    // applying one status to every category.
                    syncCategoryStatuses()
                }

                override fun onPreferenceCenterRejectAll() {
                    super.onPreferenceCenterRejectAll()

                    applyStatusToAllCategories(ConsentStatus.NOT_GIVEN)
                }
            }
        )

        // listen for changes in the connectivity/environment flows and load up a new config if needed
        launch {
            // combine emits a pair whenever either flow emits, once both have emitted; the filter
            // passes only pairs that are online and have no successful config for that
            // environment, so switching environments after a success triggers one reload.
            connectivity.observeState()
                .combine(currentReedEnvironment.environmentFlow) { a, b -> a to b }
                .filter { (connectivityState, newEnvironment) ->
                    connectivityState == ConnectivityState.Available && (currentConsent !is OneTrustConfigSuccess || (currentConsent as OneTrustConfigSuccess).environment != newEnvironment)
                }
                .map { it.second }
                .collect { newEnvironment ->
                    currentConsent = privacySettings.updateForEnvironment(newEnvironment)

                    // A failed load stays in currentConsent, so the next emission from either flow
                    // passes the filter again and retries.
                    if (currentConsent is OneTrustConfigSuccess) {
                        // apply the new config if required
                        syncCategoryStatuses()
                    }
                }
        }
    }

    /**
     * Fetches a config first if none has loaded, so showPreferenceCenter() never runs without one.
     */
    override suspend fun refresh(): OneTrustInitState {
        return if (currentConsent is OneTrustConfigSuccess) {
            // config is already loaded, so just show the preference center
            privacySettings.showPreferenceCenter()
        } else {
            // no config yet, so fetch one for the current environment
            currentConsent = privacySettings.updateForEnvironment(currentReedEnvironment.environment)

            // OneTrustConfigFailureA maps to its own init failure; null and any other failure map
            // to OneTrustInitStateFailureB.
            when(currentConsent) {
                OneTrustConfigFailureA -> OneTrustInitStateFailureA
                is OneTrustConfigSuccess -> privacySettings.showPreferenceCenter()
                else -> OneTrustInitStateFailureB
            }
        }
    }

    private fun applyStatusToAllCategories(status: ConsentStatus) {
        // UNKNOWN is left out because it has no toggle, and updateConsentStatusInternal would
        // ignore it anyway.
        Category.values().filter { it != Category.UNKNOWN }.forEach { category ->
            updateConsentStatusInternal(category, status)
        }
    }

    private fun syncCategoryStatuses() {
        privacySettings.getCategories().forEach { (category, status) ->
            updateConsentStatusInternal(category, status)
        }
    }

    private fun updateConsentStatusInternal(category: Category, status: ConsentStatus) {
        // An UNKNOWN status leaves the toggle as it was rather than disabling it, so a category
        // with no reported choice keeps its previous setting.
        if (status == ConsentStatus.UNKNOWN) return

        val permissionGiven = status.isGiven()

        // Using the when as an expression through .exhaustive makes the compiler require a branch
        // for every Category value.
        when (category) {
            Category.ANALYTICS -> analytics.setEnabled(permissionGiven)
            Category.FUNCTIONAL -> functional.setEnabled(permissionGiven)
            Category.ADVERTISING -> advertising.setEnabled(permissionGiven)
            Category.UNKNOWN -> {}
        }.exhaustive
    }
}
