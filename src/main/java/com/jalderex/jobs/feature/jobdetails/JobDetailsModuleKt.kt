/*
 * Builds a Koin module that wires the job details screen: one view model plus factories for its
 * collaborators and for the job detail and skill use cases. Each binding other than the view model
 * is a factory, so every get() for it returns a new instance. The view model takes three runtime
 * parameters and passes its entry-point value on to the application questions saver, so both see
 * the same origin.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.application.ApplicationQuestionsSaver
import com.jalderex.jobs.feature.application.ApplicationStateResolver
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.jobdetails.apply.ApplicationStatusProvider
import com.jalderex.jobs.feature.jobdetails.apply.JobApplyRecorder
import com.jalderex.jobs.feature.jobdetails.usecase.JobDetailsUseCase
import com.jalderex.jobs.feature.jobdetails.usecase.JobDetailsUseCaseImpl
import com.jalderex.jobs.feature.jobdetails.usecase.JobSkillUseCase
import com.jalderex.jobs.feature.jobdetails.usecase.SkillUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

fun jobDetailsModule(): Module = module {
    // This factory destructures a UserCameToJobFrom parameter, so it must be resolved with
    // parametersOf, as the view model below does.
    factory<ApplicationQuestionsSaver> { (userCameToJobFrom: UserCameToJobFrom) ->
        ApplicationStateResolver(
            authentication = get(),
            userProfileUseCase = get(),
            userCameToJobFrom = userCameToJobFrom
        )
    }

    factory<JobApplyRecorder> {
        ApplicationStatusProvider(
            getUsersEligibilityToWorkUseCase = get()
        )
    }

    factory<JobDetailsLoader> {
        JobDetailsLoaderImpl(
            jobsRepository = get()
        )
    }

    // Parameters are destructured by position, so callers must pass the job id, the refreshing
    // flag and the entry point in that order; refreshing is wrapped in a lambda that keeps
    // returning the value captured here.
    viewModel { (jobId: Long, refreshing: Boolean, userCameToJobFrom: UserCameToJobFrom) ->
        JobDetailsViewModel(
            jobId = jobId,
            refreshing = { refreshing },
            userCameToJobFrom = userCameToJobFrom,
            jobDetailsLoader = get(),
            jobDetailsCache = get(),
            applicationQuestionsSaver = get(parameters = { parametersOf(userCameToJobFrom) }),
            jobActionRepository = get(),
            connectivityChecker = get(),
            similarJobsDataSource = get(),
            jobViewRecorder = get(),
            jobApplyRecorder = get(),
            withdrawer = get(),
            profileDetailsRepository = get(),
            refreshJobsUseCase = get(),
            autoUpdateUseCase = get(),
            authRepository = get(),
            jobsSkillsUseCase = get(),
            jobsRepository = get(),
            analyticsEventHandler = get(),
            analyticsTracker = get(),
            eventLogsUseCases = get(),
            landingPreferences = get()
        )
    }

    factory<JobSkillUseCase> {
        SkillUseCaseImpl(
            skillsUseCase = get(),
            jobSkillRepository = get()
        )
    }

    factory<JobDetailsUseCase> {
        JobDetailsUseCaseImpl(
            jobsRepository = get(),
            jobApi = get()
        )
    }
}
