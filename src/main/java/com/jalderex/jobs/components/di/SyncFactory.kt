/*
 * Builds the sync controller from profile status, manage summary, recommendations, feature flags,
 * connectivity and the app lifecycle, all resolved from the Koin scope.
 */
package com.jalderex.jobs.components.di

import androidx.lifecycle.Lifecycle
import com.jalderex.jobs.components.sync.SyncController2
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsRepository
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.manage.domain.LoadManageSummary
import com.jalderex.jobs.feature.profile.ProfileStatusLoader
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SyncFactory {
    fun create(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): SyncController2 {
        // The Lifecycle is found only under the exact string qualifier APP_LIFECYCLE; the
        // connectivity checker is the same single that ConsentManager2 receives.
        return SyncController2(
            scope.get<ProfileStatusLoader>(),
            scope.get<LoadManageSummary>(),
            scope.get<RecommendationsRepository>(),
            scope.get<FeatureFlagMapper>(),
            scope.get<ConnectivityChecker>(),
            scope.get<Lifecycle>(qualifier = named("APP_LIFECYCLE"))
        )
    }
}
