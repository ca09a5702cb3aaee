/*
 * Registers the factory-built singles on the module that AppModules creates, each lambda passing
 * the resolving scope and call parameters to a factory object. These singles are lazy, so each
 * factory runs on first request and its result is reused.
 */
package com.jalderex.jobs.components.di

import com.jalderex.jobs.components.analytics.AnalyticsSyncer
import com.jalderex.jobs.components.analytics.BrazePushTracker
import com.jalderex.jobs.components.thirdparty.datadog.DatadogInitializer
import com.jalderex.jobs.components.thirdparty.onetrust.ConsentRefresher
import com.jalderex.jobs.components.sync.SyncController2
import com.jalderex.jobs.feature.dev.DevFlags
import com.jalderex.jobs.feature.settings.notifications.NotificationChannelSetup
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import org.koin.core.module.Module
import org.koin.dsl.onClose

object KoinModuleDefinition {
    fun defineModule(module: Module) {
        module.single<ConsentRefresher> { OneTrustFactory.create(this, it) }

        // onClose receives a possibly null instance when Koin closes, hence the nullable closer.
        module.single<ConnectivityChecker> { ConnectivityFactory.create(this, it) }
            .onClose { ConnectivityCloser.close(it) }

        module.single<NotificationChannelSetup> { NotificationSettingsFactory.create(this, it) }

        module.single<SyncController2> { SyncFactory.create(this, it) }

        module.single<BrazePushTracker> { AnalyticsFactory.create(this, it) }

        module.single<AnalyticsSyncer> { FirebaseAnalyticsFactory.create(this, it) }

        // Checked once, when the module is built; other builds define no DatadogInitializer.
        if (DevFlags.isDevBuild())
            module.single<DatadogInitializer> { DatadogFactory.create(this, it) }
    }
}
