/*
 * Builds the education card view model by resolving its five dependencies from the Koin scope it
 * is given. Any injection parameters are ignored. It is registered as a factory definition, so
 * each injection creates a new view model.
 */
package com.jalderex.jobs.feature.education.presentation.card

import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.education.data.EducationStorage
import com.jalderex.jobs.feature.profile.userprofile.UserProfileStateHolder
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EducationCardViewModelFactory : Function2<Scope, ParametersHolder, EducationCardViewModel> {
    override fun invoke(
        viewModelScope: Scope,
        params: ParametersHolder,
    ): EducationCardViewModel =
        EducationCardViewModel(
            viewModelScope.get<EducationStorage>(),
            viewModelScope.get<UserProfileStateHolder>(),
            viewModelScope.get<ConnectivityChecker>(),
            viewModelScope.get<AnalyticsEventHandler>(),
            viewModelScope.get<AnalyticsTracker>(),
        )
}
