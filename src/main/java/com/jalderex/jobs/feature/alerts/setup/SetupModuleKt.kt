/*
 * Koin module that wires the job alert setup feature. The view model receives its
 * SetupJobAlertState as a parameter when it is created, and all its other dependencies are
 * resolved from the graph. The setup logic, both Retrofit APIs and the analytics mappers are
 * registered as factories, so each resolution builds a new instance.
 */
package com.jalderex.jobs.feature.alerts.setup

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.alerts.setup.api.AlertsApi
import com.jalderex.jobs.feature.alerts.setup.api.JobAlertsApi
import com.jalderex.jobs.feature.alerts.setup.logic.AlertSetupService
import com.jalderex.jobs.feature.alerts.setup.logic.JobAlertsSetupInteractor
import com.jalderex.jobs.feature.alerts.setup.ui.SetupJobAlertViewModel
import com.jalderex.jobs.feature.alerts.setup.ui.analytics.AlertsAnalyticsFactory
import com.jalderex.jobs.feature.alerts.setup.ui.analytics.AlertsAnalyticsMapper
import com.jalderex.jobs.feature.alerts.setup.ui.analytics.GetJobAlertsAnalytics
import com.jalderex.jobs.feature.alerts.setup.ui.analytics.JobAlertAnalyticsMapper
import com.jalderex.jobs.feature.jobs.data.JobSearchRepository
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun setupModule() = module {

    // The state is taken from the Koin parameters, so callers must pass a SetupJobAlertState with
    // parametersOf when obtaining this view model.
    viewModel { (state: SetupJobAlertState) ->
        SetupJobAlertViewModel(
            setupState = state,
            jobAlertsUseCase = get(),
            authenticationUseCase = get(),
            cachedJobAlertsUseCase = get(),
            analyticsEventTracker = get(),
            pushNotificationsChecker = get(),
            setupJobAlertGA4AnalyticsMapper = get(),
            ga4EventProvider = get()
        )
    }

    // The setup reads stored searches from the searches DAO, which implements JobByIdSource.
    factory<AlertSetupService> { JobAlertsSetupInteractor(searchProvider = get<JobSearchRepository>(), getSearchCriteriaApi = get(), currentTimeProvider = get(), jobAlertsRepository = get(), dashboardUseCase = get()) }
    // Each resolution builds a new Retrofit instance on the OkHttpClient registered under
    // HTTP_CLIENT_WITH_AUTH_TOKEN, so requests from this API go through that client.
    factory<JobAlertsApi> {
        Retrofit.Builder()
            .configureRetrofit(this)
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(JobAlertsApi::class.java)
    }
    // Built the same way as JobAlertsApi; only the interface it creates differs.
    factory<AlertsApi> {
        Retrofit.Builder()
            .configureRetrofit(this)
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(AlertsApi::class.java)
    }
    factory<AlertsAnalyticsMapper> { GetJobAlertsAnalytics() }
    // The mapper's analytics dependency is resolved from the graph each time this factory runs.
    factory<AlertsAnalyticsFactory> {
        JobAlertAnalyticsMapper(analytics = get())
    }
}
