/*
 * Wires the looking-for registration screen into Koin. The view model is built from injected
 * validators, analytics, a UUID generator, a connectivity checker, a jobs repository and an event
 * receiver. Its validator resolves to LookingForValidator2, which combines the job title and
 * salary check with a location validator picked by qualifier.
 */
package com.jalderex.jobs.feature.registration.lookingfor.di

import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.validation.ValidatorProvider
import com.jalderex.jobs.components.validation.location.LocationValidator
import com.jalderex.jobs.components.validation.validator.ValidatorProviderImpl
import com.jalderex.jobs.feature.jobs.JobsRepository
import com.jalderex.jobs.feature.lookingfor.domain.validation.JobTitleSalaryValidator
import com.jalderex.jobs.feature.registration.eventbus.EventReceiver
import com.jalderex.jobs.feature.registration.lookingfor.domain.validation.LookingForValidator
import com.jalderex.jobs.feature.registration.lookingfor.domain.validation.LookingForValidator2
import com.jalderex.jobs.feature.registration.lookingfor.presentation.LookingForAnalytics
import com.jalderex.jobs.feature.registration.lookingfor.presentation.LookingForAnalyticsImpl
import com.jalderex.jobs.feature.registration.lookingfor.presentation.LookingForViewModel
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.uuid.UuidGenerator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val lookingForModule = module {
    // Koin's viewModel binding ties the instance to its owner's lifecycle, so the validator it
    // resolves, and that validator's cached location result, last as long as the view model.
    viewModel {
        LookingForViewModel(
            validation = get<LookingForValidator>(),
            locationValidation = get<LocationValidator>(),
            uuidGenerator = get<UuidGenerator>(),
            connectivity = get<ConnectivityChecker>(),
            analyticsProvider = get<LookingForAnalytics>(),
            tracker = get<AnalyticsEventHandler>(),
            jobSearchUseCase = get<JobsRepository>(),
            messageReceiver = get<EventReceiver>()
        )
    }

    factory<LookingForAnalytics> { LookingForAnalyticsImpl() }

    // A factory binding builds a new validator on each resolution, so no two view models share its
    // remembered location state.
    factory<LookingForValidator> {
        LookingForValidator2(
            editLookingForValidation = get<JobTitleSalaryValidator>(),
            locationValidator = get<ValidatorProvider>(qualifier<ValidatorProviderImpl>())
        )
    }
}
