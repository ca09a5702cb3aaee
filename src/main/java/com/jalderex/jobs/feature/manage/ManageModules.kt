package com.jalderex.jobs.feature.manage

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.manage.data.api.DashboardApi
import com.jalderex.jobs.feature.manage.data.storage.DeviceDashboardCountsStore
import com.jalderex.jobs.feature.manage.data.storage.ManageStorage
import com.jalderex.jobs.feature.manage.domain.DashboardLoader
import com.jalderex.jobs.feature.manage.domain.DashboardRepository
import com.jalderex.jobs.feature.manage.domain.JobsLoader
import com.jalderex.jobs.feature.manage.domain.LoadManageItems
import com.jalderex.jobs.feature.manage.domain.LoadManageSummary
import com.jalderex.jobs.feature.manage.domain.ManageSyncUseCases
import com.jalderex.jobs.feature.profile.module as profileDetailsModule
import com.jalderex.jobs.feature.profile.profilegroup.profileGroupModules
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The dashboard (Manage tab): its view model, the dashboard data chain and the stored counts.
 */
val manageModule: Module = module {
    viewModel { ManageViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // One repository, so a sync() from any caller refreshes the flow the dashboard collects.
    single<ManageSyncUseCases> {
        DashboardRepository(get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    factory<LoadManageSummary> { DashboardLoader(get(), get()) }
    factory<LoadManageItems> { JobsLoader(get()) }
    single<ManageStorage> { DeviceDashboardCountsStore(get()) }
    factory<ManageSelectionListener> { NoOpStateListener() }
    single {
        Retrofit.Builder().configureRetrofit(this)
            .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(DashboardApi::class.java)
    }
}

/**
 * The modules of the Dashboard tab: the dashboard, the profile group with its cards, and the
 * "about you" edit screen.
 */
val manageModules: List<Module> = listOf(manageModule, profileDetailsModule()) + profileGroupModules
