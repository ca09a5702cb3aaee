/*
 * Registers the filters feature's data and domain bindings with Koin, mapping each interface to
 * its implementation. Nothing is built at start: each `single` is created on first lookup and then
 * reused, while `factory` entries are rebuilt on every lookup. Each `get()` resolves a constructor
 * argument by type, so every argument type needs a loaded definition. `filtersModules` bundles
 * this module with `presentationModule` so both load together.
 */
package com.jalderex.jobs.feature.filters.di

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.filters.data.FiltersRepository
import com.jalderex.jobs.feature.filters.data.FiltersRepositoryImpl
import com.jalderex.jobs.feature.filters.data.api.FiltersApi
import com.jalderex.jobs.feature.filters.data.cache.FiltersCache
import com.jalderex.jobs.feature.filters.data.cache.FiltersDataCacheImpl
import com.jalderex.jobs.feature.filters.data.db.SectorDao
import com.jalderex.jobs.feature.filters.domain.FiltersService
import com.jalderex.jobs.feature.filters.domain.FiltersStoreImpl
import com.jalderex.jobs.feature.filters.domain.usecase.SearchJobs
import com.jalderex.jobs.feature.filters.domain.usecase.FetchFiltersUseCaseImpl
import com.jalderex.jobs.feature.filters.domain.usecase.FilterCounter
import com.jalderex.jobs.feature.filters.domain.usecase.JobCountUseCaseImpl
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

//@formatter:off
private val dataModule: Module = module(createdAtStart = false) {
    // The three constructor arguments are resolved by type when the store is first requested.
    single<FiltersService> { FiltersStoreImpl(get(), get(), get()) }
    single<SearchJobs> { FetchFiltersUseCaseImpl(get(), get()) }
    single<FilterCounter> { JobCountUseCaseImpl() }
    single<FiltersRepository> { FiltersRepositoryImpl(get(), get(), get(), get()) }
    single<FiltersCache> { FiltersDataCacheImpl() }
    // Because this is a factory, each injection builds a new Retrofit instance and API proxy. It
    // uses the OkHttpClient bound under that exact qualifier name, and `configureRetrofit`
    // receives the Koin scope.
    factory<FiltersApi> { Retrofit.Builder().client(get<OkHttpClient>(named("HTTP_CLIENT_WITH_AUTH_TOKEN"))).configureRetrofit(this).build().create(FiltersApi::class.java) }
    // The DAO comes from the `ApplicationDataBase` definition, so lookup fails unless the database
    // is bound.
    single<SectorDao> { get<ApplicationDataBase>().sectorDao() }
}
//@formatter:on

val filtersModules: List<Module> = listOf(dataModule, presentationModule)
