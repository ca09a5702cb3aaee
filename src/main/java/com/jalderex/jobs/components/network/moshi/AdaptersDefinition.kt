/*
 * Builds, as a Koin definition, the list of feature JSON adapters that MoshiDefinition reads from
 * the scope under the ApiMarker qualifier. Koin calls invoke, which only forwards to
 * createAdapters. Because MoshiModuleDefinition registers it as a single, the list is built once
 * and then shared.
 */
package com.jalderex.jobs.components.network.moshi

import com.jalderex.jobs.components.network.ApiMarker
import com.jalderex.jobs.feature.jobs.data.JobsMoshiAdapter
import com.jalderex.jobs.feature.jobs.data.SearchedJobMoshiAdapter
import com.jalderex.jobs.feature.profile.api.StatusAndAvailabilityConverter
import com.jalderex.jobs.feature.profile.api.UserProfileForUpdateMoshiAdapter
import com.jalderex.jobs.feature.search.api.LocationSuggestionAdapter
import com.jalderex.jobs.feature.settings.account.changeemail.api.ChangeEmailMoshiAdapter
import com.jalderex.jobs.feature.settings.account.changepassword.api.ChangePasswordMoshiAdapter
import com.jalderex.jobs.feature.settings.notifications.api.NotificationsMoshiAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdaptersDefinition : (Scope, ParametersHolder) -> List<ApiMarker> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = createAdapters(
        scope,
        parametersHolder
    )

    private fun createAdapters(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = scope.run {
        // MoshiDefinition adds these to the builder in this list order. SearchedJobMoshiAdapter is
        // given its own JobsMoshiAdapter instance, separate from the one listed just above.
        listOf<ApiMarker>(
            UserProfileForUpdateMoshiAdapter(),
            LocationSuggestionAdapter(),
            NotificationsMoshiAdapter(),
            ChangeEmailMoshiAdapter(),
            JobsMoshiAdapter(),
            SearchedJobMoshiAdapter(JobsMoshiAdapter()),
            ChangePasswordMoshiAdapter(),
            StatusAndAvailabilityConverter()
        )
    }
}
