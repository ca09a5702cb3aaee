/*
 * Builds a Koin module that wires the saved and hidden jobs screens: the two presenters are view
 * models whose constructor arguments resolve from the definitions below. Repositories, mappers and
 * the three Retrofit APIs are factories, so every lookup creates a new instance, while the two
 * count types are singles shared by all who resolve them. Each API resolves the client qualified
 * "HTTP_CLIENT_WITH_AUTH_TOKEN", which Koin must be able to supply or resolution fails.
 */
package com.jalderex.jobs.feature.saved

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.feature.saved.action.RemoteJobStateApi
import com.jalderex.jobs.feature.saved.count.DeviceSavedJobsCountStorage
import com.jalderex.jobs.feature.saved.count.SavedCountRepository
import com.jalderex.jobs.feature.saved.count.SavedCountStore
import com.jalderex.jobs.feature.saved.count.SavedJobsCountRepository
import com.jalderex.jobs.feature.saved.hiddenTab.HiddenJobsApi
import com.jalderex.jobs.feature.saved.hiddenTab.HiddenJobsTabPresenter
import com.jalderex.jobs.feature.saved.hiddenTab.HiddenJobsUseCaseImpl
import com.jalderex.jobs.feature.saved.hiddenTab.HiddenTabRepository
import com.jalderex.jobs.feature.saved.list.SavedJobsMapper
import com.jalderex.jobs.feature.saved.list.SavedJobsMapperImpl
import com.jalderex.jobs.feature.saved.savedTab.EasyApplyAwareJobsMapper
import com.jalderex.jobs.feature.saved.savedTab.SavedJobsListRepositoryImpl
import com.jalderex.jobs.feature.saved.savedTab.SavedJobsRepository
import com.jalderex.jobs.feature.saved.savedTab.SavedJobsTabPresenter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

// Koin definitions for the saved and hidden jobs tabs.
fun createSavedModule(): Module = module {
    viewModel {
        // Only the third argument is qualified, so it receives EasyApplyAwareJobsMapper instead of
        // the unqualified SavedJobsMapperImpl; every other get() is matched by parameter type
        // alone.
        SavedJobsTabPresenter(get(), get(), get(named("SAVED_TAB_MAPPER")), get(), get(), get())
    }
    viewModel {
        HiddenJobsTabPresenter(get(), get(), get(), get(), get())
    }
    factory<SavedJobsRepository> { SavedJobsListRepositoryImpl(get(), get(), get()) }
    single<SavedCountRepository> { SavedJobsCountRepository(get()) }
    single<SavedCountStore> { DeviceSavedJobsCountStorage(get()) }
    factory<HiddenTabRepository> { HiddenJobsUseCaseImpl(get(), get()) }
    factory<SavedJobsMapper> { SavedJobsMapperImpl() }
    // Without this qualifier, this definition and the one above would bind the same
    // SavedJobsMapper key.
    factory<SavedJobsMapper>(named("SAVED_TAB_MAPPER")) { EasyApplyAwareJobsMapper(get(), get()) }
    factory<SavedJobsApi> {
        // Because this is a factory, each injection builds a fresh Retrofit and service proxy.
        Retrofit.Builder()
            .configureRetrofit(this)
            .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(SavedJobsApi::class.java)
    }
    factory<HiddenJobsApi> {
        Retrofit.Builder()
            .configureRetrofit(this)
            .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(HiddenJobsApi::class.java)
    }
    factory<RemoteJobStateApi> {
        Retrofit.Builder()
            .configureRetrofit(this)
            .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .build()
            .create(RemoteJobStateApi::class.java)
    }
}
