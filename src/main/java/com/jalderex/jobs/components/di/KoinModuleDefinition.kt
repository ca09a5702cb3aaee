package com.jalderex.jobs.components.di

import com.jalderex.jobs.components.analytics.AnalyticsSyncer
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import org.koin.core.module.Module
import org.koin.dsl.onClose

object KoinModuleDefinition {
    fun defineModule(module: Module) {
        // Each single is built on its first get and then reused. Its dependencies are checked only
        // at that point.
        // ConsentRefresher joins once AnalyticsTracker is in the build:
        // module.single<ConsentRefresher> { OneTrustFactory.create(this, it) }

        // onClose runs when Koin stops or the module is unloaded, and it releases the monitor.
        module.single<ConnectivityChecker> { ConnectivityFactory.create(this, it) }
            .onClose { ConnectivityCloser.close(it) }

        // NotificationChannelSetup (feature.settings) joins here once its area is in the build:
        // module.single<NotificationChannelSetup> { NotificationSettingsFactory.create(this, it) }

        // SyncController2 joins once feature.dailyrecommendations is in the build:
        // module.single<SyncController2> { SyncFactory.create(this, it) }

        // BrazePushTracker joins once feature.main.deeplink is in the build:
        // module.single<BrazePushTracker> { AnalyticsFactory.create(this, it) }

        module.single<AnalyticsSyncer> { FirebaseAnalyticsFactory.create(this, it) }

        // Without braces, the if guards only the Datadog single. In other builds
        // DatadogInitializer has no definition, so a plain get throws.
        // DatadogInitializer joins once feature.profile (UserProfile) is in the build:
        // if (DevFlags.isDevBuild())
        //     module.single<DatadogInitializer> { DatadogFactory.create(this, it) }
    }
}
