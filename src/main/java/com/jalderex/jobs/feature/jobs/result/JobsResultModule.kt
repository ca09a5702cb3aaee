/*
 * Registers in Koin how the job results screen and its helpers are built: a view model created per
 * screen from caller-supplied arguments, plus factories and bindings for the objects it depends
 * on. Most definitions are factories, so each injection gets a new instance, while the result
 * listener is one shared singleton. Each interface below is bound to its implementation.
 */
package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.jobs.data.JobSearchRepository
import com.jalderex.jobs.feature.jobs.result.ui.mapper.FilterLabelMapper
import com.jalderex.jobs.feature.jobs.result.ui.mapper.JobListItemMapper
import com.jalderex.jobs.feature.jobs.result.ui.mapper.JobResultsUiMapper
import com.jalderex.jobs.feature.jobs.result.ui.mapper.JobViewObjectMapper
import com.jalderex.jobs.feature.jobs.result.usecase.AutoUpdateUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.JobSearchResultUseCaseImpl
import com.jalderex.jobs.feature.jobs.result.usecase.JobsPagingUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.RefreshJobsUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.GetTrainingJobsStatusUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.SaveTrainingJobsStatusUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

fun jobsResultModule() = module {
    // The arguments are destructured from the parameters passed at injection, so the caller must
    // supply a JobsListArguments as the first parameter or resolution fails. The coroutine scope
    // is resolved only through its named qualifier string.
    viewModel { (arguments: JobsListArguments) ->
        JobsResultViewModel(
            arguments = arguments,
            model = get(),
            averageSalaryVisibilityRulesUseCase = get(),
            connectivity = get(),
            analyticsPropertiesSetter = get(),
            uuidGenerator = get(),
            needToRequestDesiredSalaryUseCase = get(),
            jobsRepository = get(),
            ga4EventProvider = get(),
            resourceProvider = get(),
            filtersInteractor = get(),
            analyticsEventsTracker = get(),
            eventLogsPostProviderUseCase = get(),
            coroutineScope = get(named("APP_LIFECYCLE_COROUTINE_SCOPE")),
            headerStateMapper = get(),
            landingStorage = get(),
            userActionUseCase = get(),
        )
    }
    factory {
        JobSearchResultsFacade(
            jobSearchResultUseCase = get(),
            jobFiltersUseCase = get(),
            jobSearchUseCase = get(),
            jobPagesMapper = get(),
            userActionUseCase = get(),
            jobAlertsRepository = get(),
            saveTrainingJobsStatusUseCase = get(),
            getTrainingJobsStatusUseCase = get(),
            averageSalaryGraphDataUseCase = get(),
            getNewJobsCountUseCase = get()
        )
    }
    // The explicit type arguments on get() choose which registered definition fills each storage
    // parameter.
    factory<JobsPagingUseCase> {
        JobSearchResultUseCaseImpl(
            jobsSearchResultStorage = get<AbstractJobsRepository>(),
            searchStorage = get<JobSearchRepository>(),
            jobsSearchApi = get(),
            appConfigRepository = get()
        )
    }
    // The alert setup reads the stored search by id from the searches table.
    factory<com.jalderex.jobs.feature.jobs.data.JobByIdSource> { get<JobSearchRepository>() }
    factory<JobViewObjectMapper> {
        JobListItemMapper()
    }
    // The JobViewObjectMapper this builder receives comes from the JobListItemMapper binding
    // above.
    factory<JobResultsRepository> {
        JobsListViewObjectsBuilder(
            userProfileUseCase = get(),
            jobListViewObjectMapper = get()
        )
    }
    // Declared as single, so every requester shares one instance for the lifetime of the Koin
    // container.
    single<JobResultListener> { NoOpJobsListObserver() }
    // Any request for RefreshJobsUseCase receives a GetTrainingJobsStatusUseCase backed by device
    // storage.
    factory<RefreshJobsUseCase> {
        GetTrainingJobsStatusUseCase(
            deviceStorage = get()
        )
    }
    // Any request for AutoUpdateUseCase receives a SaveTrainingJobsStatusUseCase backed by device
    // storage.
    factory<AutoUpdateUseCase> {
        SaveTrainingJobsStatusUseCase(
            deviceStorage = get()
        )
    }
    // FilterLabelMapper takes its label text from the injected resource provider.
    factory<JobResultsUiMapper> { FilterLabelMapper(resourceProvider = get()) }
}
