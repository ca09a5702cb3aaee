package com.jalderex.jobs

import android.app.Application
import com.google.firebase.FirebaseApp
import com.jalderex.jobs.components.analytics.AnalyticsSyncer
import com.jalderex.jobs.components.di.KoinInitializer
import com.jalderex.jobs.components.thirdparty.LoggingInitializer
import com.jalderex.jobs.components.ui.ThemeManager
import com.jalderex.jobs.feature.settings.notifications.NotificationChannelSetup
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
        // CurrentUserInitializer().injectApp(this): joins once feature.profile's module (UserProfileDao) is on
        // AppModules' list
        // SyncAppInitializer().injectApp(this): joins once the tracking area's module that binds
        // feature.saved.count.SavedCountRepository is on AppModules' lists (JobActionsSyncer needs it)
        startEagerSingles()
    }

    /**
     * Resolved on the main thread: SyncController2 registers a process lifecycle observer.
     */
    private fun startEagerSingles() {
        val koin = GlobalContext.get()
        koin.get<ConnectivityChecker>()
        // koin.get<SyncController2>(): joins once the profile, manage and daily-recommendations modules are on
        // AppModules' lists (ProfileStatusLoader, LoadManageSummary, RecommendationsRepository)
        // ConsentRefresher and BrazePushTracker resolve AppsFlyer (through AnalyticsEventHandler); its
        // init loads com.miui.referrer.api (Xiaomi's GetApps referrer library), which Maven Central
        // does not serve, so they are resolved here once a stand-in of it is in stubs/sdk:
        // koin.get<ConsentRefresher>()
        koin.get<NotificationChannelSetup>()
        // koin.get<BrazePushTracker>()
        koin.get<AnalyticsSyncer>()
        // Only registered in dev builds (KoinModuleDefinition).
        // if (DevFlags.isDevBuild()) koin.get<DatadogInitializer>(): resolving it at start ends the
        // test JVM (AuthRulesTest's fork exits); left for the stubs helper's Datadog stand-in.
    }
}
