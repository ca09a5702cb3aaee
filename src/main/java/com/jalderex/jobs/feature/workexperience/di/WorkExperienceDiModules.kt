/*
 * Registers the work-experience feature's Koin bindings: a singleton repository, a DAO taken from
 * the shared application database, a Retrofit service built on the HTTP client registered under
 * the auth-token qualifier, and a feature config. The repository's two constructor arguments are
 * resolved from these bindings or others by type. The exported list groups this module with the
 * card module for loading at startup.
 */
package com.jalderex.jobs.feature.workexperience.di

import com.jalderex.jobs.components.network.retrofit.configureRetrofit
import com.jalderex.jobs.components.storage.database.ApplicationDataBase
import com.jalderex.jobs.feature.workexperience.data.WorkExperienceRepository
import com.jalderex.jobs.feature.workexperience.data.WorkExperienceRepositoryImpl
import com.jalderex.jobs.feature.workexperience.data.api.WorkExperienceService
import com.jalderex.jobs.feature.workexperience.data.db.WorkExperienceDao
import com.jalderex.jobs.feature.workexperience.domain.WorkExperienceFeatureConfig
import com.jalderex.jobs.feature.workexperience.domain.WorkExperienceFeatureConfigurationImpl
import com.jalderex.jobs.feature.workexperience.presentation.card.workExperienceCardModule
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

private val workExperienceModule: Module = module {
    single<WorkExperienceRepository> {
        // Koin resolves both arguments by the constructor's parameter types.
        WorkExperienceRepositoryImpl(get(), get())
    }

    single<WorkExperienceDao> {
        val database: ApplicationDataBase = get()
        database.workExperienceDao()
    }

    single<WorkExperienceService> {
        // Each call builds a separate Retrofit instance; configureRetrofit receives the current
        // Koin scope.
        Retrofit.Builder()
            .client(get(named("HTTP_CLIENT_WITH_AUTH_TOKEN")))
            .configureRetrofit(this)
            .build()
            .create(WorkExperienceService::class.java)
    }

    // A factory creates a new config on every injection, so each instance reads the flag when it
    // is created.
    factory<WorkExperienceFeatureConfig> {
        WorkExperienceFeatureConfigurationImpl(get())
    }
}

val modules: List<Module> = listOf(
    workExperienceModule,
    workExperienceCardModule,
    module
)
