/*
 * Initializes the Datadog SDK when an instance is created, choosing environment, client token and
 * RUM application id from the dev flags, then enables RUM, logs and tracing. One logger is planted
 * into Timber through DatadogLogTree, and two coroutines on a private scope enrich it later: one
 * adds the device app reference after registration is fetched, the other keeps a userId attribute
 * in step with the current user.
 */
package com.jalderex.jobs.components.thirdparty.datadog

import android.content.Context
import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.DatadogSite
import com.datadog.android.log.Logger
import com.datadog.android.log.Logs
import com.datadog.android.log.LogsConfiguration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.trace.AndroidTracer
import com.datadog.android.trace.Tracing
import com.datadog.android.trace.TracingConfiguration
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.currentuser.tracker.CurrentUserObserver
import com.jalderex.jobs.components.network.register.ProfileFetcher
import com.jalderex.jobs.components.network.register.RegisterDeviceResult
import com.jalderex.jobs.feature.dev.DevFlags
import io.opentracing.util.GlobalTracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

// Sets up Datadog (RUM, logs and tracing) on creation and forwards Timber logs to Datadog.
class DatadogInitializer(private val context: Context) : KoinComponent {

    private fun createScope() : CoroutineScope
    {
        // SupervisorJob keeps a failure in one launched coroutine from cancelling the other, and
        // the Default dispatcher keeps this work off the main thread.
        return CoroutineScope(Dispatchers.Default + SupervisorJob())
    }
    private val scope = createScope()


    /**
     * Resolved from Koin at call time inside the coroutines, not when the initializer is
     * constructed.
     */
    private fun getProfileFetcher() : ProfileFetcher {
        return get()
    }
    private fun getTracker() : CurrentUserObserver {
        return get()
    }


    /**
     * Runs in the constructor, so creating the object is enough to start Datadog.
     */
    init {
        initDatadog()
    }


    private fun initDatadog() {
        // Branches are checked in order and the first true one wins, so with both mock and legacy
        // flags set the environment is dev.
        val environment = when {
            DevFlags.isMockEnabled() -> "dev"
            DevFlags.isLegacyMode() -> "stage"
            DevFlags.isDevBuild() -> "prod"
            else -> "dev"
        }

        val clientToken = when {
            DevFlags.isMockEnabled() || DevFlags.isLegacyMode() -> context.applicationContext.getString(R.string.datadog_client_token_dev)
            DevFlags.isDevBuild() -> context.applicationContext.getString(R.string.datadog_client_token_prod)
            else -> context.applicationContext.getString(R.string.datadog_client_token_dev)
        }
        val datadogConfig = Configuration.Builder(
            clientToken = clientToken,
            env = environment,
            variant = "4.32"
        ).setCrashReportsEnabled(true).useSite(DatadogSite.US1).build()

        // The core must be initialized before the features below are enabled; consent is granted
        // up front, so collected data can be uploaded without asking.
        Datadog.initialize(context.applicationContext, datadogConfig, TrackingConsent.GRANTED)

        initRum()
        initLogs()
        initTracing()


    }

    /**
     * Only a Registered result adds deviceappref; any other result leaves the logger without it,
     * and entries sent before the fetch finishes lack it.
     */
    fun logDeviceAttributes(logger: Logger) {
        scope.launch {
            val result = getProfileFetcher().fetchRegistration()
            if(result is RegisterDeviceResult.Registered) {
                logger.addAttribute("deviceappref", result.deviceAppRef)
            }
        }
    }

    /**
     * distinctUntilChanged skips repeated ids. On each change the attribute is removed first, and
     * the attribute is set only for a non-null id.
     */
    private fun logUserId(logger: Logger) {
            scope.launch {
                getTracker().observeCurrentUser()
                    .map { it?.userId }
                    .distinctUntilChanged()
                    .collect { userId ->
                        logger.removeAttribute("userId")
                        userId?.let { logger.addAttribute("userId", it.toString()) }
                    }
            }
    }

    /**
     * The Logs feature is enabled before the logger is built; each entry also goes to logcat and
     * carries network info.
     */
    private fun initLogs() {
        Logs.enable(
            LogsConfiguration.Builder()
                .build()
        )
        val logger = Logger.Builder()
            .setNetworkInfoEnabled(true)
            .setLogcatLogsEnabled(true)
            .setService("android-jobseeker")
            .build()

        logger.addAttribute("build_type", "release")
        logger.addAttribute("device", "android")

        logDeviceAttributes(logger)
        logUserId(logger)

        // From here on every Timber call also reaches this logger, filtered by the tree.
        Timber.plant(DatadogLogTree(logger))
    }

    private fun initRum() {
        // Uses the same flag order as the client token, so dev and prod ids pair with matching
        // tokens.
        val applicationId = when {
            DevFlags.isMockEnabled() || DevFlags.isLegacyMode() -> context.applicationContext.getString(R.string.datadog_application_id_dev)
            DevFlags.isDevBuild() -> context.applicationContext.getString(R.string.datadog_application_id_prod)
            else -> context.applicationContext.getString(R.string.datadog_application_id_dev)
        }

        // A rate of 7 keeps about 7% of sessions, in which user interactions and long tasks are
        // tracked.
        val rumConfig = RumConfiguration.Builder(applicationId)
            .trackUserInteractions()
            .trackLongTasks()
            .setSessionSampleRate(7f)
            .build()

        Rum.enable(rumConfig)
    }

    private fun initTracing() {
        val tracingConfig = TracingConfiguration.Builder().build()
        Tracing.enable(tracingConfig)
        // registerIfAbsent leaves an already registered global tracer in place, so this tracer is
        // used only if none was set before.
        GlobalTracer.registerIfAbsent(AndroidTracer.Builder().build())
    }
}
