/*
 * Builds a Koin module that wires the applied-jobs feature: a container view model, a list view
 * model per tab, and the repository, mapper and Retrofit API they depend on. Each factory entry
 * creates a new instance on every request, so each AppliedJobsViewModel receives its own
 * repository and mapper.
 */
package com.jalderex.jobs.feature.appliedjobs

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.appliedjobs.api.AppliedJobsApi
import com.jalderex.jobs.feature.appliedjobs.container.AppliedJobsContainerViewModel
import com.jalderex.jobs.feature.appliedjobs.container.AppliedJobsTab
import com.jalderex.jobs.feature.cvreview.domain.CvReviewFlag
import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import com.jalderex.jobs.feature.manage.domain.LoadManageSummary
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

fun appliedJobsModule(): Module = module {
    viewModel {
        AppliedJobsContainerViewModel(
            get<LoadManageSummary>(),
            get<CoroutineScope>(named("APP_LIFECYCLE_COROUTINE_SCOPE")),
        )
    }
    // The tab is not resolved from the graph, so callers must supply it as a parameter when
    // requesting this view model.
    viewModel { (tab: AppliedJobsTab) ->
        AppliedJobsViewModel(
            get<AppliedJobsRepository>(),
            get<AppliedJobsFilter>(),
            tab,
            get<CvReviewFlag>(),
        )
    }
    factory<AppliedJobsRepository> {
        AppliedJobsRepository2(get<AppliedJobsApi>(), get<AbstractJobsRepository>())
    }
    factory<AppliedJobsFilter> { JobsToAppliedJobsMapper() }
    // Builds the API on the client registered under the auth-token name rather than on a default
    // client.
    factory<AppliedJobsApi> {
        Retrofit.Builder()
            .configureRetrofit(this)
            .client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(AppliedJobsApi::class.java)
    }
}
