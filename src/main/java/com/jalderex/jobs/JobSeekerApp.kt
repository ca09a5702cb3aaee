package com.jalderex.jobs

import android.app.Application
import com.google.firebase.FirebaseApp
import com.jalderex.jobs.components.analytics.AnalyticsSyncer
import com.jalderex.jobs.components.di.KoinInitializer
import com.jalderex.jobs.components.thirdparty.LoggingInitializer
import com.jalderex.jobs.components.ui.ThemeManager
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import org.koin.core.context.GlobalContext

/**
 * The Application: runs the initializers in dependency order, then builds the singles that work
 * from their constructors (components/di/KoinModuleDefinition.kt), which nothing else asks for.
 */
class JobSeekerApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // FirebaseInitProvider does this before onCreate where the host creates the manifest's
        // providers first; Robolectric does not, and the call is a no-op once Firebase is up.
        FirebaseApp.initializeApp(this)
        // Logging first, so errors of the later steps are logged; Koin before everything that
        // resolves from it.
        LoggingInitializer().injectApp(this)
        KoinInitializer().injectApp(this)
        ThemeManager.applyStoredTheme(this)
        // components.analytics.currentuser.CurrentUserInitializer().injectApp(this): joins once
        // feature.profile (UserProfile) is in the build
        // components.sync.SyncAppInitializer().injectApp(this): joins once components.sync.SyncModule
        // (JobActionsSyncer, LogJobSync of feature.jobs/jobdetails) is in the build
        startEagerSingles()
    }

    /**
     * Resolved on the main thread: SyncController2 registers a process lifecycle observer.
     */
    private fun startEagerSingles() {
        val koin = GlobalContext.get()
        koin.get<ConnectivityChecker>()
        // components.sync.SyncController2 joins once feature.dailyrecommendations is in the build
        // ConsentRefresher and BrazePushTracker resolve AppsFlyer (through AnalyticsEventHandler),
        // whose runtime needs com.android.installreferrer on the class path; they are resolved here
        // once the build provides it:
        // koin.get<ConsentRefresher>()
        // feature.settings.notifications.NotificationChannelSetup: resolved here once its area is in the build
        // koin.get<BrazePushTracker>()
        koin.get<AnalyticsSyncer>()
        // Only registered in dev builds (KoinModuleDefinition).
        // DatadogInitializer (components.thirdparty.datadog) is resolved here when DevFlags.isDevBuild(),
        // once feature.profile (UserProfile) is in the build.
    }
}
