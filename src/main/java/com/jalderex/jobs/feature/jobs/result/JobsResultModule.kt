package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.jobs.result.ui.mapper.FilterLabelMapper
import com.jalderex.jobs.feature.jobs.result.ui.mapper.JobListItemMapper
import com.jalderex.jobs.feature.jobs.result.ui.mapper.JobResultsUiMapper
import com.jalderex.jobs.feature.jobs.result.ui.mapper.JobViewObjectMapper
import com.jalderex.jobs.feature.jobs.result.usecase.AutoUpdateUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.JobSearchResultUseCaseImpl
import com.jalderex.jobs.feature.jobs.result.usecase.JobsPagingUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.RefreshJobsUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.RefreshJobsUseCaseImpl
import com.jalderex.jobs.feature.jobs.result.usecase.SaveTrainingJobsStatusUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun jobsResultModule() = module {
    // Callers must pass JobsListArguments through parametersOf, or resolution fails. The scope
    // qualifier must match the name the scope was declared under.
    viewModel { (arguments: JobsListArguments) ->
        JobsResultViewModel(
            JobsListArguments = arguments,
            searchResultsFacade = get(),
            salaryVisibilityPolicy = get(),
            connectivityChecker = get(),
            analyticsConsent = get(),
            uuidGenerator = get(),
            desiredSalaryFetcher = get(),
            jobsRepository = get(),
            analyticsTracker = get(),
            resourceProvider = get(),
            filtersService = get(),
            analyticsEventHandler = get(),
            logsUseCases = get(),
            appCoroutineScope = get(named("APP_LIFECYCLE_COROUTINE_SCOPE")),
            jobResultsUiMapper = get(),
            landingPreferences = get(),
            jobActionRepository = get(),
        )
    }
    // A factory, so each resolution builds a new facade and no state is shared between view
    // models.
    factory {
        JobSearchResultsFacade(
            jobsPagingUseCase = get(),
            jobsFilterMapper = get(),
            jobsRepository = get(),
            jobResultsRepository = get(),
            jobActionRepository = get(),
            alertsRepository = get(),
            autoUpdateUseCase = get(),
            refreshJobsUseCase = get(),
            salaryRangeUseCase = get(),
            newJobsCountSource = get()
        )
    }
    // The explicit type argument resolves the definition bound to AbstractJobsRepository, not one
    // inferred from the parameter type.
    factory<JobsPagingUseCase> {
        JobSearchResultUseCaseImpl(
            jobSearchRepository = get(),
            savedJobsRepository = get<AbstractJobsRepository>(),
            jobSearchApi = get(),
            featureFlagWorkplaceMapper = get()
        )
    }
    factory<JobViewObjectMapper> {
        JobListItemMapper()
    }
    factory<JobResultsRepository> {
        JobsListViewObjectsBuilder(
            profileRepository = get(),
            mapper = get(),
            )
    }
    // A single, so one listener instance is shared for the container's lifetime.
    single<JobResultListener> { NoOpJobsListObserver() }
    factory<RefreshJobsUseCase> {
        RefreshJobsUseCaseImpl(
            deviceStorage = get()
        )
    }
    // Bound only under AutoUpdateUseCase, so requesting SaveTrainingJobsStatusUseCase by its own
    // type finds no definition.
    factory<AutoUpdateUseCase> {
        SaveTrainingJobsStatusUseCase(
            deviceStorage = get()
        )
    }
    factory<JobResultsUiMapper> { FilterLabelMapper(resourceProvider = get()) }
}
