/*
 * Builds the consent refresher as a ConsentManager2 that wraps a OneTrustConsentManager created
 * right here, not through Koin. Every other collaborator comes from the Koin scope, including the
 * connectivity checker single from KoinModuleDefinition, so creating this single also creates that
 * one if it does not exist yet.
 */
package com.jalderex.jobs.components.di

import android.content.Context
import com.jalderex.jobs.components.analytics.AnalyticsFlag
import com.jalderex.jobs.components.analytics.AnalyticsMarker
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.AnalyticsUserProperty
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.analytics.tracker.AnalyticsToggle
import com.jalderex.jobs.components.thirdparty.onetrust.ConsentManager2
import com.jalderex.jobs.components.thirdparty.onetrust.ConsentRefresher
import com.jalderex.jobs.components.thirdparty.onetrust.OneTrustConsentManager
import com.jalderex.jobs.utils.activity.ActivityDispatcher
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.components.environment.EnvironmentProvider
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object OneTrustFactory {
    fun create(
        scope: Scope,
        @Suppress("UNUSED_PARAMETER") params: ParametersHolder
    ): ConsentRefresher {
        // The three AnalyticsToggle arguments share one type and differ only by their type
        // qualifiers, so the compiler cannot catch a swap; keep the user property, flag and marker
        // order. The app lifecycle coroutine scope is looked up twice, once for the inner manager
        // and once for the outer one; whether both get the same object depends on how that scope
        // is defined.
        return ConsentManager2(
            scope.get<ConnectivityChecker>(),
            scope.get<EnvironmentProvider>(),
            OneTrustConsentManager(
                scope.get<Context>(),
                scope.get<ActivityDispatcher>(),
                scope.get<CoroutineScope>(qualifier = named("APP_LIFECYCLE_COROUTINE_SCOPE"))
            ),
            scope.get<AnalyticsToggle>(named<AnalyticsUserProperty>()),
            scope.get<AnalyticsToggle>(named<AnalyticsFlag>()),
            scope.get<AnalyticsToggle>(named<AnalyticsMarker>()),
            scope.get<AnalyticsTracker>(),
            scope.get<AnalyticsEventHandler>(),
            scope.get<CoroutineScope>(qualifier = named("APP_LIFECYCLE_COROUTINE_SCOPE"))
        )
    }
}
