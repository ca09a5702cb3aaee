/*
 * Builds the Braze push tracker for the single registered in KoinModuleDefinition, taking its four
 * collaborators from the resolving Koin scope and ignoring any call parameters.
 */
package com.jalderex.jobs.components.di

import com.braze.Braze
import com.jalderex.jobs.components.analytics.BrazePushTracker
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.main.deeplink.domain.mapper.StringDeepLinkMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticsFactory {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): BrazePushTracker {
        // Each lookup fails if no loaded module defines that type.
        return BrazePushTracker(
            scope.get<Braze>(),
            scope.get<AnalyticsEventHandler>(),
            scope.get<AnalyticsTracker>(),
            scope.get<StringDeepLinkMapper>()
        )
    }
}
