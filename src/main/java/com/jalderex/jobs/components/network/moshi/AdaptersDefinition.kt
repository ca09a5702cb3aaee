package com.jalderex.jobs.components.network.moshi

import com.jalderex.jobs.components.network.ApiMarker
import com.jalderex.jobs.feature.profile.api.StatusAndAvailabilityConverter
import com.jalderex.jobs.feature.profile.api.UserProfileForUpdateMoshiAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Everything in this list must implement ApiMarker so it can be bound under the ApiMarker
 * qualifier and found by MoshiDefinition.
 */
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
        // Moshi consults adapters in the order added, so an earlier entry wins when two handle the
        // same type.
        // The feature adapters join the list as their areas come into the build:
        listOf<ApiMarker>(
        UserProfileForUpdateMoshiAdapter(),
        // feature.search.api.LocationSuggestionAdapter(),
        // feature.settings.notifications.api.NotificationsMoshiAdapter(),
        // feature.settings.account.changeemail.api.ChangeEmailMoshiAdapter(),
            com.jalderex.jobs.feature.jobs.data.JobsMoshiAdapter(),
        // feature.jobs.data.SearchedJobMoshiAdapter(JobsMoshiAdapter()),
        // feature.settings.account.changepassword.api.ChangePasswordMoshiAdapter(),
        StatusAndAvailabilityConverter()
        )
    }
}
