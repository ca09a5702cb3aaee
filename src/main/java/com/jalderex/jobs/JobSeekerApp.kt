package com.jalderex.jobs

import android.app.Application
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import com.google.firebase.FirebaseApp
import com.jalderex.jobs.components.analytics.AnalyticsSyncer
import com.jalderex.jobs.components.analytics.BrazePushTracker
import com.jalderex.jobs.components.analytics.currentuser.CurrentUserInitializer
import com.jalderex.jobs.components.di.KoinInitializer
import com.jalderex.jobs.components.sync.SyncAppInitializer
import com.jalderex.jobs.components.thirdparty.LoggingInitializer
import com.jalderex.jobs.components.thirdparty.datadog.DatadogInitializer
import com.jalderex.jobs.components.thirdparty.onetrust.ConsentRefresher
import com.jalderex.jobs.components.ui.ThemeManager
import com.jalderex.jobs.feature.dev.DevFlags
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
        // Likewise androidx.startup's provider, which starts WorkManager (the sync's offline scheduler
        // asks for it from a background thread); the provider skips what was started here.
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
        // Logging first, so errors of the later steps are logged; Koin before everything that
        // resolves from it.
        LoggingInitializer().injectApp(this)
        KoinInitializer().injectApp(this)
        ThemeManager.applyStoredTheme(this)
        CurrentUserInitializer().injectApp(this)
        SyncAppInitializer().injectApp(this)
        startEagerSingles()
    }

    /**
     * Resolved on the main thread: SyncController2 registers a process lifecycle observer.
     */
    private fun startEagerSingles() {
        val koin = GlobalContext.get()
        koin.get<ConnectivityChecker>()
        // koin.get<SyncController2>(): joins once the jobs results' module is on AppModules' lists
        // (LoadManageSummary → LoadManageItems → JobsRepositoryImpl needs its RefreshJobsUseCase)
        koin.get<ConsentRefresher>()
        koin.get<NotificationChannelSetup>()
        koin.get<BrazePushTracker>()
        koin.get<AnalyticsSyncer>()
        // Only registered in dev builds (KoinModuleDefinition).
        if (DevFlags.isDevBuild()) koin.get<DatadogInitializer>()
    }
}
